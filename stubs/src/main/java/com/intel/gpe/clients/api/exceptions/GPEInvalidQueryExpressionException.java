// Stand-in for the host's grid client API.
package com.intel.gpe.clients.api.exceptions;

public class GPEInvalidQueryExpressionException extends Exception {
}
