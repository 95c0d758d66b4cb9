// Stand-in for the UHF reader (a device): its field holds the tags whose EPCs the system property
// uhf.tags lists, comma-separated.
package com.rscja.deviceapi;

import com.rscja.deviceapi.entity.UHFTAGInfo;
import com.rscja.deviceapi.interfaces.ConnectionStatus;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class RFIDWithUHFUART {
  private static final RFIDWithUHFUART INSTANCE = new RFIDWithUHFUART();
  private final ArrayDeque<UHFTAGInfo> buffer = new ArrayDeque<>();
  private ConnectionStatus status = ConnectionStatus.DISCONNECTED;
  private boolean running;

  public static RFIDWithUHFUART getInstance() {
    return INSTANCE;
  }

  public boolean init() {
    status = ConnectionStatus.CONNECTED;
    return true;
  }

  public boolean free() {
    running = false;
    buffer.clear();
    status = ConnectionStatus.DISCONNECTED;
    return true;
  }

  public ConnectionStatus getConnectStatus() {
    return status;
  }

  private static List<UHFTAGInfo> field() {
    List<UHFTAGInfo> tags = new ArrayList<>();
    // Tags come from the uhf.tags property rather than from a radio read as on the real reader,
    // and startInventoryTag copies them into the buffer once instead of adding reads as they
    // arrive.
    for (String epc : System.getProperty("uhf.tags", "").split(",")) {
      if (!epc.trim().isEmpty()) {
        tags.add(new UHFTAGInfo(epc.trim()));
      }
    }
    return tags;
  }

  public UHFTAGInfo inventorySingleTag() {
    List<UHFTAGInfo> tags = field();
    return status != ConnectionStatus.CONNECTED || tags.isEmpty() ? null : tags.get(0);
  }

  public boolean startInventoryTag() {
    if (status != ConnectionStatus.CONNECTED || running) {
      return false;
    }
    running = true;
    buffer.addAll(field());
    return true;
  }

  public boolean stopInventory() {
    if (!running) {
      return false;
    }
    running = false;
    return true;
  }

  public UHFTAGInfo readTagFromBuffer() {
    return buffer.poll();
  }
}
