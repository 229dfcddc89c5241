package unnamed;

public final class DelayedLogTask implements Runnable {
    public final int mzLogLevel;
    public final String mzTag;
    public final Object mzPayload0;
    public final Object mzPayload1;
    public final Object mzPayload2;
    public final l38 mzOwner;

    public DelayedLogTask(l38 owner, int logLevel, String tag, Object payload0, Object payload1, Object payload2) {
        this.mzLogLevel = logLevel;
        this.mzTag = tag;
        this.mzPayload0 = payload0;
        this.mzPayload1 = payload1;
        this.mzPayload2 = payload2;
        this.mzOwner = owner;
    }

    public final void run() {
        String message;
        ug8 persisted = this.mzOwner.a_4.F();
        if (persisted.s()) {
            if (l38.u(this.mzOwner) == '\u0000') {
                if (this.mzOwner.a().W()) {
                    l38.A(this.mzOwner, 'C');
                } else {
                    l38.A(this.mzOwner, 'c');
                }
            }
            if (l38.D(this.mzOwner) < 0) {
                l38.B(this.mzOwner, 97001L);
            }

            String header = "";
            char logLevelChar = "".charAt(this.mzLogLevel);
            char obfuscatedChar = l38.u(this.mzOwner);
            long delayedConst = l38.D(this.mzOwner);
            message = header + logLevelChar + obfuscatedChar + delayedConst + ":" + l38.x(true, this.mzTag, this.mzPayload0, this.mzPayload1, this.mzPayload2);
            if (message.length() > 1024) {
                message = message.substring(0, 1024);
            }

            gl8 gl8Var = persisted.f;
            if (gl8Var != null) {
                gl8Var.b(message, 1L);
                return;
            }
            return;
        }
        this.mzOwner.y(6, "Persisted config not initialized. Not logging error/warn");
    }
}
