// Compile-only declaration for the decompiled MessageBuilder.
package unnamed;

public class DataMessage {
  public static DataMessage getDefaultInstance() { return null; }
  public static void setNestedData1(DataMessage d, NestedData v) {}
  public static void setNestedData2(DataMessage d, NestedData v) {}
  public static void setDetailData(DataMessage d, DetailData v) {}
  public static void setNestedData3(DataMessage d, NestedData v) {}
  public static void setText1(DataMessage d, String v) {}
  public static void setText2(DataMessage d, String v) {}
  public static void setNumber1(DataMessage d, long v) {}
  public static void setNumber2(DataMessage d, long v) {}
  public static void setNumber3(DataMessage d, long v) {}
  public static void setText3(DataMessage d, String v) {}
  public static void setNumber4(DataMessage d, long v) {}
  public static void setNumber5(DataMessage d, long v) {}
  public static void setNumber6(DataMessage d, long v) {}
  public static void setNumber7(DataMessage d, long v) {}
  public static void setNumber8(DataMessage d, long v) {}
  public static void setNumber9(DataMessage d, long v) {}
  public static void setNumber10(DataMessage d, long v) {}
  public static void setNumber11(DataMessage d, long v) {}
  public static void setNumber12(DataMessage d, long v) {}
  public static void setNumber13(DataMessage d, long v) {}
  public static void setNumber14(DataMessage d, long v) {}
  public static void setNumber15(DataMessage d, long v) {}
  public static void setNumber16(DataMessage d, long v) {}
  public static void setNumber17(DataMessage d, long v) {}
  public static void setStateData(DataMessage d, StateData v) {}
  public static void setNumber18(DataMessage d, long v) {}
  public static void setEntryData1(DataMessage d, EntryData v) {}
  public static void setNumber19(DataMessage d, long v) {}
  public static void setEntryData2(DataMessage d, EntryData v) {}
  public static void setNumber20(DataMessage d, long v) {}
  public static void setNumber21(DataMessage d, long v) {}
  public static void setNumber22(DataMessage d, long v) {}
  public static void setNumber23(DataMessage d, long v) {}
  public static void setNumber24(DataMessage d, long v) {}
  public static void setText4(DataMessage d, String v) {}
  public static void setText5(DataMessage d, String v) {}
  public static void setText6(DataMessage d, String v) {}
  public static void setText7(DataMessage d, String v) {}
  public static void setText8(DataMessage d, String v) {}
  public static void clearValue(DataMessage d) {}
  public static void setText9(DataMessage d, String v) {}
  public static void setFlag(DataMessage d, boolean v) {}
  public static void setNumber25(DataMessage d, long v) {}
  public static void setNumber26(DataMessage d, long v) {}
  public static void setNumber27(DataMessage d, long v) {}
  public static void setNumber28(DataMessage d, long v) {}
  public static void setNumber29(DataMessage d, long v) {}
  public static void setInfoData(DataMessage d, InfoData v) {}
  public static void setNestedData4(DataMessage d, NestedData v) {}
  public static void setNumber30(DataMessage d, long v) {}
  public static void setNumber31(DataMessage d, long v) {}
  public static void setNumber32(DataMessage d, long v) {}
  public static void setText10(DataMessage d, String v) {}
  public static void setNumber33(DataMessage d, long v) {}
  public static void setNumber34(DataMessage d, long v) {}
  public static void setNumber35(DataMessage d, long v) {}
  public static void setNestedData5(DataMessage d, NestedData v) {}
  public static void setNumber36(DataMessage d, long v) {}
  public static void setNumber37(DataMessage d, long v) {}
}
