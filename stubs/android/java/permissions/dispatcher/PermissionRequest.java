/*
 * Stand-in for PermissionsDispatcher (permissions.dispatcher.PermissionRequest): handed to a
 * rationale dialog, which either goes on with the request or cancels it.
 */
package permissions.dispatcher;

public interface PermissionRequest {

  void proceed();

  void cancel();
}
