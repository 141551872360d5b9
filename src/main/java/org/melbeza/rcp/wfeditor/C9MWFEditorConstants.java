/*
 * Constants for the workflow editor: string keys naming editor parameters such as subgraph,
 * submission mode and upload files, two integer submission mode values, and a workflow ID
 * placeholder string.
 */
package org.melbeza.rcp.wfeditor;

public interface C9MWFEditorConstants {

	public static final String PARAM_SUBGRAPH = "subgraph";
	public static final String PARAM_SUBMISSION_MODE = "submission mode";
	/**
	 * The two submission modes are the distinct values 1 and 2, so a mode compares directly with
	 * either constant.
	 */
	public static final int SUBMISSION_MODE_WF_ENGINE = 1;
	public static final int SUBMISSION_MODE_EXPORT = 2;
	public static final String PARAM_UPLOAD_FILES = "upload files";
	public static final String PARAM_WF_ENGINE_VERSION = "wf engine version";
	public static final String PARAM_UPLOAD_FILES_ID = "upload files id";
	public static final String PARAM_ADD_ITERATION_NUMBER_TO_JOBNAME = "add iteration number to jobname";
	public static final String PARAM_GRID_BEAN_ACTIVITY = "my gridbean activity";
	public static final String PARAM_SELECTED_STORAGE = "selected workflow storage";
	/**
	 * The placeholder is literal text, braces included; nothing in this interface substitutes it.
	 */
	public static final String WORKFLOW_ID_VARIABLE = "${WORKFLOW_ID}";
}
