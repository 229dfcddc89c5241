/*
 * A protocol buffer lite message with an extra and a sub-configuration plus an interval field that
 * starts at 1000; the protobuf runtime drives it through dynamicMethod. One default instance is
 * created and registered when the class loads, and it serves as the prototype for the lazily built
 * parser.
 */
package unnamed;

public final class ConfigMessage extends GeneratedMessageLite<ConfigMessage, ConfigMessageBuilder>
        implements MessageLiteOrBuilder {
    public static final int KIND_SINGLE = 1;
    public static final int KIND_DOUBLE = 2;
    public static final int KIND_TRIPLE = 3;

    private int bitField0;

    private ExtraConfig extraConfig;

    private SubConfig subConfig;

    private int intervalMillis = 1_000;

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches on the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // Ordinal 0 returns 1, 2 builds the message info from the default instance, 3 a new
        // message, 4 a builder, 5 the default instance and 6 the shared parser; any other ordinal
        // is rejected.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] info = {
                        "",
                        "",
                        ConfigEnum.internalGetVerifier(),
                        "",
                        ""
                };
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        info);
            }
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser<ConfigMessage>
                        parser = DEFAULT_PARSER;
                // Double-checked locking: the volatile field lets the unsynchronized read see a
                // fully built parser, and the second read inside the lock stops two threads from
                // each creating one.
                if (parser == null) {
                    synchronized (ConfigMessage.class) {
                        parser = DEFAULT_PARSER;
                        if (parser == null) {
                            DEFAULT_PARSER =
                                    parser =
                                            new DefaultInstanceBasedParser
                                                    (DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Assigned in the static block below, so it is set before code outside the class can call
     * dynamicMethod.
     */
    private static final ConfigMessage DEFAULT_INSTANCE;
    static {
        ConfigMessage msg = new ConfigMessage();
        DEFAULT_INSTANCE = msg;
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage.class, msg);
    }

    private static volatile Parser<ConfigMessage>
            DEFAULT_PARSER;
}
