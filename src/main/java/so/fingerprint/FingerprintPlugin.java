/*
 * Supplies the scanner and extractor that FingerprintDirector loads and later releases.
 */
package so.fingerprint;

public interface FingerprintPlugin
  {
  ScannerDevice getScannerDevice() throws FingerprintException;
  Extractor getExtractor() throws FingerprintException;
  void release();
  }
