package so.fingerprint;

/**
 * Извлекает буфер отпечатков из спарсенного растра пальца
 * @see FingerprintRecord
 */
public interface Extractor
  {
  /**
   * Turns one scanned image into a record; failure is reported as FingerprintException.
   */
  FingerprintRecord extract(FingerprintImage pImage) throws FingerprintException;
  FingerprintRecord generalize(FingerprintRecord[] pRecords) throws FingerprintException;
  void release();
  }
