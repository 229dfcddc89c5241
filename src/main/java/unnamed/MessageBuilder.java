/*
 * Fluent builder for DataMessage that starts from DataMessage's default instance. Every setter,
 * and clearValue, first runs prepareForWrite(), then applies one static DataMessage mutator to the
 * held message cast to DataMessage, and returns this so calls can be chained. The order matters,
 * since the mutation targets whatever this.message is after prepareForWrite() has run. Only the
 * BuilderAccess constructor yields a usable builder.
 */
package unnamed;

public final class MessageBuilder extends MessageBuilderBase implements MessageSource {

  public MessageBuilder(BuilderAccess access) {
    // The base class receives DataMessage.getDefaultInstance() as the initial message.
    super(DataMessage.getDefaultInstance());
  }

  /** Not meant to be called; always throws. */
  public MessageBuilder() {
    // super(null) hands the base class no initial message just before the throw.
    super(null);
    // throw null raises a NullPointerException, so this constructor never returns an instance.
    throw null;
  }

  /**
   * prepareForWrite() runs before the mutator, so the change lands on the message the builder
   * holds after that call.
   */
  public final MessageBuilder setNestedData1(NestedData value) {
    prepareForWrite();
    // The cast relies on this.message being a DataMessage, as the initial default instance is.
    DataMessage.setNestedData1((DataMessage) this.message, value);
    // Returning this lets setters chain, for example setText1(a).setNumber1(1); chained calls
    // apply left to right, so a repeated setter's last call runs last.
    return this;
  }

  public final MessageBuilder setNestedData2(NestedData value) {
    prepareForWrite();
    DataMessage.setNestedData2((DataMessage) this.message, value);
    return this;
  }

  /**
   * DetailData is passed through unchanged; the builder itself does no checking of the value.
   */
  public final MessageBuilder setDetailData(DetailData value) {
    prepareForWrite();
    DataMessage.setDetailData((DataMessage) this.message, value);
    return this;
  }

  /**
   * NestedData is accepted by five setters, numbered 1 to 5, and each calls its own DataMessage
   * mutator.
   */
  public final MessageBuilder setNestedData3(NestedData value) {
    prepareForWrite();
    DataMessage.setNestedData3((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setText1(String value) {
    prepareForWrite();
    // There is no null check here, so the value is handed to DataMessage exactly as given.
    DataMessage.setText1((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setText2(String value) {
    prepareForWrite();
    DataMessage.setText2((DataMessage) this.message, value);
    return this;
  }

  /**
   * Number setters take any 64-bit value; the builder applies no range limit, so negative numbers
   * reach DataMessage as given.
   */
  public final MessageBuilder setNumber1(long value) {
    prepareForWrite();
    DataMessage.setNumber1((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber2(long value) {
    prepareForWrite();
    DataMessage.setNumber2((DataMessage) this.message, value);
    return this;
  }

  /**
   * Each number setter, 1 to 37, calls its own mutator, so setNumber3 reaches DataMessage only
   * through setNumber3.
   */
  public final MessageBuilder setNumber3(long value) {
    prepareForWrite();
    DataMessage.setNumber3((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setText3(String value) {
    prepareForWrite();
    DataMessage.setText3((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber4(long value) {
    prepareForWrite();
    DataMessage.setNumber4((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber5(long value) {
    prepareForWrite();
    DataMessage.setNumber5((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber6(long value) {
    prepareForWrite();
    DataMessage.setNumber6((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber7(long value) {
    prepareForWrite();
    DataMessage.setNumber7((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber8(long value) {
    prepareForWrite();
    DataMessage.setNumber8((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber9(long value) {
    prepareForWrite();
    DataMessage.setNumber9((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber10(long value) {
    prepareForWrite();
    DataMessage.setNumber10((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber11(long value) {
    prepareForWrite();
    DataMessage.setNumber11((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber12(long value) {
    prepareForWrite();
    DataMessage.setNumber12((DataMessage) this.message, value);
    return this;
  }

  @Deprecated
  public final MessageBuilder setNumber13(long value) {
    prepareForWrite();
    DataMessage.setNumber13((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber14(long value) {
    prepareForWrite();
    DataMessage.setNumber14((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber15(long value) {
    prepareForWrite();
    DataMessage.setNumber15((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber16(long value) {
    prepareForWrite();
    DataMessage.setNumber16((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber17(long value) {
    prepareForWrite();
    DataMessage.setNumber17((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setStateData(StateData value) {
    prepareForWrite();
    DataMessage.setStateData((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber18(long value) {
    prepareForWrite();
    DataMessage.setNumber18((DataMessage) this.message, value);
    return this;
  }

  /**
   * EntryData has two setters, 1 and 2, which call separate DataMessage mutators.
   */
  public final MessageBuilder setEntryData1(EntryData value) {
    prepareForWrite();
    DataMessage.setEntryData1((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber19(long value) {
    prepareForWrite();
    DataMessage.setNumber19((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setEntryData2(EntryData value) {
    prepareForWrite();
    DataMessage.setEntryData2((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber20(long value) {
    prepareForWrite();
    DataMessage.setNumber20((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber21(long value) {
    prepareForWrite();
    DataMessage.setNumber21((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber22(long value) {
    prepareForWrite();
    DataMessage.setNumber22((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber23(long value) {
    prepareForWrite();
    DataMessage.setNumber23((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber24(long value) {
    prepareForWrite();
    DataMessage.setNumber24((DataMessage) this.message, value);
    return this;
  }

  /**
   * Text setters run from 1 to 10, and each forwards its String argument as given.
   */
  public final MessageBuilder setText4(String value) {
    prepareForWrite();
    DataMessage.setText4((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setText5(String value) {
    prepareForWrite();
    DataMessage.setText5((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setText6(String value) {
    prepareForWrite();
    DataMessage.setText6((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setText7(String value) {
    prepareForWrite();
    DataMessage.setText7((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setText8(String value) {
    prepareForWrite();
    DataMessage.setText8((DataMessage) this.message, value);
    return this;
  }

  /**
   * clearValue follows the same prepare-then-mutate order as the setters; which fields it resets
   * is decided by DataMessage.clearValue.
   */
  public final MessageBuilder clearValue() {
    prepareForWrite();
    DataMessage.clearValue((DataMessage) this.message);
    return this;
  }

  public final MessageBuilder setText9(String value) {
    prepareForWrite();
    DataMessage.setText9((DataMessage) this.message, value);
    return this;
  }

  /**
   * The boolean flag takes the same path as the other setters, and false is passed on just like
   * true.
   */
  public final MessageBuilder setFlag(boolean value) {
    prepareForWrite();
    DataMessage.setFlag((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber25(long value) {
    prepareForWrite();
    DataMessage.setNumber25((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber26(long value) {
    prepareForWrite();
    DataMessage.setNumber26((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber27(long value) {
    prepareForWrite();
    DataMessage.setNumber27((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber28(long value) {
    prepareForWrite();
    DataMessage.setNumber28((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber29(long value) {
    prepareForWrite();
    DataMessage.setNumber29((DataMessage) this.message, value);
    return this;
  }

  /**
   * InfoData is written only through this setter.
   */
  public final MessageBuilder setInfoData(InfoData value) {
    prepareForWrite();
    DataMessage.setInfoData((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNestedData4(NestedData value) {
    prepareForWrite();
    DataMessage.setNestedData4((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber30(long value) {
    prepareForWrite();
    DataMessage.setNumber30((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber31(long value) {
    prepareForWrite();
    DataMessage.setNumber31((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber32(long value) {
    prepareForWrite();
    DataMessage.setNumber32((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setText10(String value) {
    prepareForWrite();
    DataMessage.setText10((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber33(long value) {
    prepareForWrite();
    DataMessage.setNumber33((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber34(long value) {
    prepareForWrite();
    DataMessage.setNumber34((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber35(long value) {
    prepareForWrite();
    DataMessage.setNumber35((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNestedData5(NestedData value) {
    prepareForWrite();
    DataMessage.setNestedData5((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber36(long value) {
    prepareForWrite();
    DataMessage.setNumber36((DataMessage) this.message, value);
    return this;
  }

  public final MessageBuilder setNumber37(long value) {
    prepareForWrite();
    DataMessage.setNumber37((DataMessage) this.message, value);
    return this;
  }
}
