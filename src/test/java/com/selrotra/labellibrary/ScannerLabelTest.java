/*
 * Checks the ScannerLabel module against the stub reader, whose tag field setUp fills with E1 and
 * E2 before each test. The reader comes from getInstance as one shared object, so its connection,
 * inventory flag and buffer would carry into the next test; tearDown frees it to reset them.
 */
package com.selrotra.labellibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rscja.deviceapi.RFIDWithUHFUART;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScannerLabelTest {
  private final RFIDWithUHFUART reader = RFIDWithUHFUART.getInstance();
  private final ScannerLabel module = new ScannerLabel();

  @Before
  public void setUp() {
    System.setProperty("uhf.tags", "E1,E2");
  }

  @After
  public void tearDown() {
    reader.free();
  }

  @Test
  public void connectsAndTellsStatus() {
    assertEquals("DISCONNECTED", module.getStatus());
    assertTrue(module.initDevice());
    assertEquals("CONNECTED", module.getStatus());
  }

  @Test
  public void scansOnce() {
    module.initDevice();
    assertEquals("E1", module.singleton().getEPC());
  }

  @Test
  public void loopsReadsBufferAndStops() {
    module.initDevice();
    assertTrue(module.loop());
    // A second start while the inventory runs is refused, so loop must report false.
    assertFalse(module.loop());
    assertEquals("E1", module.getLoopResult().getEPC());
    assertEquals("E2", module.getLoopResult().getEPC());
    // The buffer held only the two tags from setUp, so the third read comes back empty.
    assertNull(module.getLoopResult());
    assertTrue(module.stopLoop());
    assertTrue(module.loop());
  }

  @Test
  public void releasesAndStopsLoop() {
    assertTrue(module.destroy());
    module.initDevice();
    module.loop();
    assertTrue(module.destroy());
    assertEquals("DISCONNECTED", module.getStatus());
    module.initDevice();
    // loop must start again after destroy, so destroy must leave no running inventory behind.
    assertTrue(module.loop());
  }

  @Test
  public void activityDestroyReleases() {
    module.initDevice();
    module.onActivityPause();
    module.onActivityDestroy();
    assertEquals("DISCONNECTED", module.getStatus());
    // The lookup tag is ScannerLabel.class.toString(), which is "class " plus the full class name,
    // not the simple name.
    assertTrue(ShadowLog.getLogsForTag(ScannerLabel.class.toString()).stream()
        .anyMatch(log -> log.msg.equals("onActivityPause...")));
  }

  @Test
  public void noLoopLeavesBufferAlone() {
    module.initDevice();
    // The inventory is started on the reader directly, not through the module, to check that the
    // module acts only on a loop it started itself.
    reader.startInventoryTag();
    assertNull(module.getLoopResult());
    assertFalse(module.stopLoop());
    // Both tags must still be buffered, which shows that getLoopResult and stopLoop left the
    // reader alone.
    assertEquals("E1", reader.readTagFromBuffer().getEPC());
    assertTrue(reader.stopInventory());
  }

  @Test
  public void loopStartsAgainAfterFailedStart() {
    assertFalse(module.loop());
    module.initDevice();
    assertTrue(module.loop());
  }

  @Test
  public void initDeviceReconnectsConnectedReader() {
    module.initDevice();
    module.loop();
    assertTrue(module.initDevice());
    assertEquals("CONNECTED", module.getStatus());
    // Reconnecting while looping is expected to free the reader first, which empties the buffer
    // that the loop filled.
    assertNull(reader.readTagFromBuffer());
    assertTrue(module.loop());
  }
}
