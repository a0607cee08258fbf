// A stand-in for the scanner driver's plug-in: the real one drives a fingerprint scanner, a
// device that can't be had here. Its sensor is the folder named by the system property stub.images.
package stub.scanner;

import java.io.File;

import so.fingerprint.Extractor;
import so.fingerprint.FingerprintException;
import so.fingerprint.FingerprintPlugin;
import so.fingerprint.ScannerDevice;

/**
 * Заглушка плагина сканера: сканер читает файлы из папки stub.images
 */
public class StubPlugin implements FingerprintPlugin
  {
  private static final String IMAGES_PROPERTY = "stub.images";
  //////////////////////////////////////////////////////////////////////////////
  @Override
  public ScannerDevice getScannerDevice() throws FingerprintException
    {
    String folder = System.getProperty(IMAGES_PROPERTY);
    if(null==folder)
      throw new FingerprintException("Property "+IMAGES_PROPERTY+" is not set.");
    return new StubScanner(new File(folder));
    }
  //////////////////////////////////////////////////////////////////////////////
  @Override
  public Extractor getExtractor()
    {
    return new StubExtractor();
    }
  //////////////////////////////////////////////////////////////////////////////
  @Override
  public void release()
    {
    // Сканер и экстрактор освобождает директор, у плагина своего ничего нет
    }
  }
