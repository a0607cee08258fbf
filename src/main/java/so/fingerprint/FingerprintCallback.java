package so.fingerprint;

/**
 * Служит для обратной связи при сканировании
 */
public interface FingerprintCallback
   {
   /**
    * The director registers itself here and receives every image the scanner delivers.
    */
   void scannedImage(FingerprintImage pImage);
   }
