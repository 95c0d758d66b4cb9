// Stand-in for one tag that the UHF reader has read.
package com.rscja.deviceapi.entity;

public class UHFTAGInfo {
  private final String epc;

  public UHFTAGInfo(String epc) {
    this.epc = epc;
  }

  public String getEPC() {
    return epc;
  }
}
