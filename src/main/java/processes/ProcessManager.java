/*
 * Single shared instance that asks the platform to kill a process by its pid.
 */
package processes;

/**
 * Stops processes by pid.
 */
public final class ProcessManager {
    private static final ProcessManager INSTANCE = new ProcessManager();

    public static ProcessManager getInstance() {
        return INSTANCE;
    }

    public void stopProcess(int pid) {
        android.os.Process.killProcess(pid);
    }
}
