/*
 * Fingerprint scanner; FingerprintDirector registers as its callback, starts it once per requested
 * image, and releases it.
 */
package so.fingerprint;

/**
 * Устройство для сканирования отпечатка
 */
public interface ScannerDevice
  {
  void addFingerprintCallback(FingerprintCallback pCallback);
  void startScanning();
  void stopScanning();
  boolean isScanning();
  void release();
  }
