/*
 * Defines an immutable protobuf-lite message with flag bits, a sequence number, three ValueMessage
 * fields, an extra int and a repeated ValueMessage list. The lite runtime reaches all behaviour
 * through dynamicMethod, which supplies the schema, new instances, builders, the shared default
 * instance and a lazily built parser. The static block creates the default instance and registers
 * it so the runtime can look it up by class.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessageLite<ProtoMessage, ProtoMessageBuilder> implements MessageLiteOrBuilder {
    private int bitFlags_;
    private int sequence_;
    private ValueMessage firstValue_;
    private ValueMessage secondValue_;
    private ValueMessage thirdValue_;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;
    public static final int MODE_FIVE = 5;
    public static final int MODE_SIX = 6;
    private int extraValue_;
    private ProtobufList<ValueMessage> listA_ = GeneratedMessageLite.emptyProtobufList();

    private ProtoMessage() {
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = new Object[]{"", "", "", "", "", "", ValueMessage.class, ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ProtoMessage();
            case 4:
                return new ProtoMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER builds the parser at most once.
                // Later calls read it without taking the lock.
                Parser<ProtoMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final ProtoMessage DEFAULT_INSTANCE;
    
    static {
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage.class, protoMessage);
    }

    private static volatile Parser<ProtoMessage> PARSER;
}
