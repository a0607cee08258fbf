package so.fingerprint;

/**
 * Служит для обратной связи при сканировании - получить результат, несколько результатов
 * или ошибку.
 * @see FingerprintImage
 * @see FingerprintRecord
 */
public interface FingerprintListener
  {
  /**
   * The director passes null here when extracting or generalizing failed.
   */
  void fingerScanned(FingerprintImage pImage);
  void fingerGeneralized(FingerprintRecord pRecord);
  }
