// Stand-in for the UHF reader's connection states.
package com.rscja.deviceapi.interfaces;

public enum ConnectionStatus {
  CONNECTED,
  DISCONNECTED
}
