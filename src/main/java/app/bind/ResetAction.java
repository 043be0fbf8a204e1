/*
 * Resets a session when a state flag changes, ignoring the flag's value: closes the session,
 * refreshes the controller, then flushes the controller's cache.
 */
package app.bind;

public final class ResetAction implements StateListener {

    public final SessionHandle sessionHandle;
    public final Controller controller;

    public ResetAction(final SessionHandle handle, final Controller targetController) {
        sessionHandle = handle;
        controller = targetController;
    }

    @Override
    public final void onChanged(final boolean value) {
        sessionHandle.close();
        controller.refresh();
        controller.getCache().flush();

    }
}
