/*
 * Exposes a UHF RFID reader, reached through the RFIDWithUHFUART singleton, as a Weex module whose
 * methods script calls off the UI thread. initDevice must run first. Single reads use singleton,
 * while continuous reads need loop, then repeated getLoopResult calls, then stopLoop. The loop
 * field records whether continuous inventory is running and gates stopLoop and getLoopResult. Each
 * method catches exceptions, logs them and returns its default of false or null.
 */
package com.selrotra.labellibrary;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.rscja.deviceapi.RFIDWithUHFUART;
import com.rscja.deviceapi.entity.UHFTAGInfo;
import com.rscja.deviceapi.interfaces.ConnectionStatus;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

public class ScannerLabel extends WXModule {
  //循环扫描标志
  private boolean loop = false;

  //模块初始化，要首先执行
  @JSMethod(uiThread = false)
  public Boolean initDevice() {
    boolean result = false;
    try {
      // A repeated init first frees an already connected reader and clears the flag, so later
      // calls don't treat the old inventory as still running.
      if (RFIDWithUHFUART.getInstance().getConnectStatus() == ConnectionStatus.CONNECTED) {
        RFIDWithUHFUART.getInstance().free();
        loop = false;
      }
      result = RFIDWithUHFUART.getInstance().init();
      Log.i(ScannerLabel.class.toString(), "初始化：" + result);
    } catch (Exception e) {
      Log.e(ScannerLabel.class.toString(), e.getMessage(), e);
    }
    return result;
  }

  //页面销毁时要主动释放
  @JSMethod(uiThread = false)
  public Boolean destroy() {
    boolean result = false;
    try {
      //先停止循环读取
      if (loop) {
        // If the stop fails the flag stays true, but the free below is still attempted.
        stopLoop();
      }
      //先判断设备状态
      if (RFIDWithUHFUART.getInstance().getConnectStatus() == ConnectionStatus.CONNECTED) {
        result = RFIDWithUHFUART.getInstance().free();
      } else {
        // A reader that isn't connected counts as already released, so destroy reports success.
        result = true;
      }
      Log.i(ScannerLabel.class.toString(), "释放设备：" + result);
    } catch (Exception e) {
      Log.e(ScannerLabel.class.toString(), e.getMessage(), e);
    }
    return result;
  }

  //单次扫描，返回值为标签详情
  @JSMethod(uiThread = false)
  public UHFTAGInfo singleton() {
    UHFTAGInfo result = null;
    try {
      // The loop flag isn't checked here, so this runs whether or not continuous inventory is
      // active.
      result = RFIDWithUHFUART.getInstance().inventorySingleTag();
      Log.i(ScannerLabel.class.toString(), "单次扫描：" + JSON.toJSONString(result));
    } catch (Exception e) {
      Log.e(ScannerLabel.class.toString(), e.getMessage(), e);
    }
    return result;
  }

  //开始循环扫描，返回boolean
  @JSMethod(uiThread = false)
  public Boolean loop() {
    boolean result = false;
    try {
      Log.i(ScannerLabel.class.toString(), "开始循环扫描...");
      // A second call while looping doesn't restart inventory and returns false.
      if (!loop) {
        result = RFIDWithUHFUART.getInstance().startInventoryTag();
        Log.i(ScannerLabel.class.toString(), "开始循环扫描：" + result);
        if (result) {
          loop = true;
        }
      }
    } catch (Exception e) {
      Log.e(ScannerLabel.class.toString(), e.getMessage(), e);
    }
    return result;
  }

  //停止循环扫描
  @JSMethod(uiThread = false)
  public Boolean stopLoop() {
    boolean result = false;
    try {
      Log.i(ScannerLabel.class.toString(), "停止循环扫描...");
      if (loop) {
        result = RFIDWithUHFUART.getInstance().stopInventory();
        Log.i(ScannerLabel.class.toString(), "停止循环扫描：" + result);
        if (result) {
          loop = false;
        }
      }
    } catch (Exception e) {
      Log.e(ScannerLabel.class.toString(), e.getMessage(), e);
    }
    return result;
  }

  //循环扫描过程中，从缓冲区获取扫描结果
  @JSMethod(uiThread = false)
  public UHFTAGInfo getLoopResult() {
    UHFTAGInfo result = null;
    try {
      Log.i(ScannerLabel.class.toString(), "循环扫描获取结果...");
      // Outside a loop this returns null without reading the buffer.
      if (loop) {
        result = RFIDWithUHFUART.getInstance().readTagFromBuffer();
        Log.i(ScannerLabel.class.toString(), "循环扫描获取结果：" + JSON.toJSONString(result));
      }
    } catch (Exception e) {
      Log.e(ScannerLabel.class.toString(), e.getMessage(), e);
    }
    return result;
  }

  //获取设备状态
  @JSMethod(uiThread = false)
  public String getStatus() {
    String result = null;
    try {
      Log.i(ScannerLabel.class.toString(), "获得设备状态...");
      // Gives the enum constant's name, such as CONNECTED, the value initDevice and destroy
      // compare against.
      result = RFIDWithUHFUART.getInstance().getConnectStatus().toString();
      Log.i(ScannerLabel.class.toString(), "获得设备状态：" + result);
    } catch (Exception e) {
      Log.e(ScannerLabel.class.toString(), e.getMessage(), e);
    }
    return result;
  }

  //在activity 页面被销毁时调用
  @Override
  public void onActivityDestroy() {
    // Releases the reader before the superclass handles the destroy.
    this.destroy();
    Log.i(ScannerLabel.class.toString(), "onActivityDestroy...");
    super.onActivityDestroy();
  }

  @Override
  public void onActivityPause() {
    super.onActivityPause();
    Log.i(ScannerLabel.class.toString(), "onActivityPause...");
  }
}
