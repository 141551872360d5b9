// Stand-in for the simple workflow language's API: fills an Activity of the schema in stubs/xsd.
package org.melbeza.simpleworkflow.api;

import org.melbeza.simpleworkflow.xmlbeans.ActivityDocument;
import org.melbeza.simpleworkflow.xmlbeans.ActivityType;

public class ActivityBuilder {

	private ActivityDocument.Activity activity;

	public ActivityBuilder(String id) {
		activity = ActivityDocument.Factory.newInstance().addNewActivity();
		activity.setId(id);
	}

	public void ofType(ActivityType.Enum type) {
		activity.setType(type);
	}

	public void addOption(String name, String value) {
		ActivityDocument.Activity.Option option = activity.addNewOption();
		option.setName(name);
		option.setValue(value);
	}

	public ActivityDocument.Activity getActivity() {
		return activity;
	}
}
