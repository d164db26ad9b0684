package processinfo;

/**
 * A running app process: its process name ("pkg" or "pkg:remote") and pid.
 */
public final class RunningApp {
    public final String processName;
    public final int pid;

    public RunningApp(String processName, int pid) {
        this.processName = processName;
        this.pid = pid;
    }

    /**
     * Drops the part after the first colon: "pkg:remote" gives "pkg", and "pkg" stays "pkg".
     */
    public String getPackageName() {
        return processName.split(":")[0];
    }
}
