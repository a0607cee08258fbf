// A stand-in for the scanner driver's device: each scan reads the next image file of a folder,
// in name order; when none is left it keeps waiting for a finger until it is stopped.
package stub.scanner;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import so.fingerprint.FingerprintCallback;
import so.fingerprint.ScannerDevice;

/**
 * Заглушка сканера: "палец" - очередной файл изображения из папки
 */
@SuppressWarnings("unchecked")
public class StubScanner implements ScannerDevice
  {
  private final List<FingerprintCallback> callbacks = new ArrayList(1);
  private final File[] files;
  private int next;
  private boolean scanning;

  //////////////////////////////////////////////////////////////////////////////
  public StubScanner(File pFolder)
    {
    files = pFolder.listFiles();
    if(null==files)
      throw new IllegalArgumentException("Not a folder: "+pFolder);
    Arrays.sort(files);
    }
  //////////////////////////////////////////////////////////////////////////////
  @Override
  public void addFingerprintCallback(FingerprintCallback pCallback)
    {
    callbacks.add(pCallback);
    }
  //////////////////////////////////////////////////////////////////////////////
  /**
   * Читает следующий файл и отдает его всем обработчикам; если файлов нет - ждет палец
   */
  @Override
  public void startScanning()
    {
    scanning = true;
    if(next>=files.length)
      return;
    StubImage image = new StubImage();
    try
      {
      image.setImage(ImageIO.read(files[next]));
      if(null==image.getImage())
        throw new IOException("Not an image: "+files[next]);
      }
    catch(IOException ex)
      {
      throw new UncheckedIOException(ex);
      }
    next++;
    scanning = false;
    for(FingerprintCallback callback : callbacks)
      callback.scannedImage(image);
    }
  //////////////////////////////////////////////////////////////////////////////
  @Override
  public void stopScanning()
    {
    scanning = false;
    }
  //////////////////////////////////////////////////////////////////////////////
  @Override
  public boolean isScanning()
    {
    return scanning;
    }
  //////////////////////////////////////////////////////////////////////////////
  @Override
  public void release()
    {
    stopScanning();
    callbacks.clear();
    }
  }
