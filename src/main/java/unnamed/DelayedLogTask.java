package unnamed;

import android.util.Log;

public final class DelayedLogTask implements Runnable {
    public final int logLevel;
    public final String tag;
    public final Object payload0;
    public final Object payload1;
    public final Object payload2;
    public final MeasurementLogger owner;

    public DelayedLogTask(MeasurementLogger owner, int logLevel, String tag, Object payload0, Object payload1, Object payload2) {
        this.logLevel = logLevel;
        this.tag = tag;
        this.payload0 = payload0;
        this.payload1 = payload1;
        this.payload2 = payload2;
        this.owner = owner;
    }

    public final void run() {
        String message;
        PersistedConfig persistedConfig = this.owner.service.getPersistedConfig();
        if (persistedConfig.isInitialized()) {
            if (MeasurementLogger.getProcessType(this.owner) == '\u0000') {
                if (this.owner.getConfig().isMainProcess()) {
                    MeasurementLogger.setProcessType(this.owner, 'C');
                } else {
                    MeasurementLogger.setProcessType(this.owner, 'c');
                }
            }
            if (MeasurementLogger.getVersion(this.owner) < 0) {
                MeasurementLogger.setVersion(this.owner, 97001L);
            }

            String header = "";
            char logLevelChar = "".charAt(this.logLevel);
            char processType = MeasurementLogger.getProcessType(this.owner);
            long version = MeasurementLogger.getVersion(this.owner);
            message = header + logLevelChar + processType + version + ":" + MeasurementLogger.format(true, this.tag, this.payload0, this.payload1, this.payload2);
            if (message.length() > 1024) {
                message = message.substring(0, 1024);
            }

            HealthMonitor healthMonitor = persistedConfig.healthMonitor;
            if (healthMonitor != null) {
                healthMonitor.record(message, 1L);
                return;
            }
            return;
        }
        this.owner.log(Log.ERROR, "Persisted config not initialized. Not logging error/warn");
    }
}
