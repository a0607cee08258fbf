/*
 * Runs fingerprint scanning for the whole program through one shared instance. On creation it
 * loads the plugin class named by the system property, takes the scanner and extractor from it,
 * and registers itself as the scanner's callback. scan or scanOnce sets how many images to collect
 * and starts the scanner. Each image then arrives in scannedImage, which extracts a record,
 * notifies listeners and restarts the scanner until enough records exist, then merges them with
 * generalize. release frees the extractor, scanner and plugin in that order and drops the
 * instance, so the next call to getFingerprintDirector loads the plugin again.
 */
package so.fingerprint;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Covers the raw ArrayList created for the listeners field.
 */
@SuppressWarnings("unchecked")
public class FingerprintDirector implements FingerprintCallback
  {
  private static final String PLUGIN_PROPERTY = "so.fingerprint.plugin";
  /**
   * Listeners are notified in the order they were added; one added twice is notified twice.
   */
  private final List<FingerprintListener> listeners = new ArrayList(1);

  private ScannerDevice scanner;
  private Extractor extractor;

  /**
   * Per-scan records for a multi-scan request; scan(n) fills slots 0 to n-1 before they are
   * generalized; scan(n) enlarges it when n is more than its length.
   */
  private FingerprintRecord[] records = new FingerprintRecord[4];
  /**
   * Number of records stored so far for the current multi-scan request.
   */
  private int recordCount;
  /**
   * Number of images requested; it is 0 until the first scan, so scannedImage ignores any image
   * that arrives before then (0>=0).
   */
  private int scanCount;

  /**
   * Shared instance; release sets it back to null.
   */
  private static FingerprintDirector director;
  private FingerprintPlugin plugin;

  /////////////////////////////////////////////////
  private FingerprintDirector() throws FingerprintException
    {
    initialize();
    }
  //////////////////////////////////////////////////////////////////////////////
  public static synchronized FingerprintDirector getFingerprintDirector() throws FingerprintException
    {
    // If the constructor throws, director stays null and the next call tries to initialize again.
    if(null==director)
      director = new FingerprintDirector();
    return director;
    }  
  //////////////////////////////////////////////////////////////////////////////
  private void initialize() throws FingerprintException
    {
    // With a null default, a missing property goes to the else branch and throws.
    String pluginName = System.getProperty(PLUGIN_PROPERTY, null); // Попробовать получить имя отвечаюшего за плагин класса из проперти
    if(null!=pluginName)
      {
      try
        {
        // The plugin class needs a public no-argument constructor for newInstance.
        plugin = (FingerprintPlugin)Class.forName(pluginName).newInstance();
        scanner = plugin.getScannerDevice();
        scanner.addFingerprintCallback(this);
        extractor = plugin.getExtractor();
        }
      catch(Throwable ex)
        {
        // Catching Throwable wraps any failure, such as an unknown class or a failed cast, in one
        // FingerprintException.
        Logger.getLogger(FingerprintDirector.class.getName()).log(Level.WARNING, "Can not initialize fingerprint", ex);
        throw new FingerprintException("Can not create fingerprint director.", ex);
        }        
      } 
    else
      {
      throw new FingerprintException("Property "+PLUGIN_PROPERTY+" is not set.");
      }
    }
  //////////////////////////////////////////////////////////////////////////////
  /**
   * Сканировать pScanCount раз и вернуть усредненный отпечаток
   * @param pScanCount количество сканирований 
   * @see FingerprintListener
   */
  public void scan(int pScanCount)
    {
    cleanRecords();
    // The array only grows; for example scan(6) replaces the length-4 array with one of length 6,
    // and a later scan(2) keeps all 6 slots.
    if(pScanCount>records.length)
      records = new FingerprintRecord[pScanCount];
    scanCount = pScanCount;
    scanner.startScanning();
    }
  //////////////////////////////////////////////////////////////////////////////
  /**
   * Сканировать один раз
   * @see FingerprintListener
   */
  public void scanOnce()
    {
    // The array is not resized here because the single-scan path never stores into it.
    cleanRecords();
    scanCount = 1;
    scanner.startScanning();
    } 
  //////////////////////////////////////////////////////////////////////////////
  /**
   * Состояние сканирования
   * @return true если идет сканирование
   */
  public boolean isScanning()
    {
    return scanner.isScanning();
    }
  //////////////////////////////////////////////////////////////////////////////
  /**
   * Остановить сканирование
   * @see FingerprintListener
   */
  public void stopScanning()
    {
    scanner.stopScanning();
    }
  //////////////////////////////////////////////////////////////////////////////
  @Override
  public void scannedImage(FingerprintImage pImage)
    {
    // Stops further images once a multi-scan has all its records. The single-scan path never
    // raises recordCount, so this check does not stop it.
    if(recordCount>=scanCount)
      return;
    if(scanCount==1) // Запрошеное одно сканирование
      try
        {
        // A single scan skips fingerScanned and reports the extracted record directly as the
        // generalized result.
        fireFingerprintGeneralized(extractor.extract(pImage));
        }
      catch(FingerprintException ex)
        {
        Logger.getLogger(FingerprintDirector.class.getName()).log(Level.WARNING, "Error while receive scanned image", ex);
        // Listeners receive null as the sign that extraction failed.
        fireFingerprintGeneralized(null);
        }
    else // Запрошено несколько сканирований
      {
      // The count is raised first so that recordCount-1 indexes the slot. On failure it is lowered
      // again so the next image reuses that slot. For example, with scan(3), if the second
      // extraction fails the count goes from 2 back to 1, the scanner restarts, and the next image
      // fills slot 1.
      recordCount++;     
      try
        {
        records[recordCount - 1] = extractor.extract(pImage);
        fireFingerprintScanned(pImage);
        }
      catch(FingerprintException ex)
        {
        Logger.getLogger(FingerprintDirector.class.getName()).log(Level.WARNING, "Error while receive scanned image", ex);
        recordCount--;
        fireFingerprintScanned(null);
        }
      // A failed extraction leaves the count short of scanCount, so scanning continues.
      if(recordCount==scanCount)  // Отсканировали все
        try
          {
          // The whole array is passed; any slots past scanCount are null after cleanRecords.
          fireFingerprintGeneralized(extractor.generalize(records));
          }
        catch(FingerprintException ex)
          {
          Logger.getLogger(FingerprintDirector.class.getName()).log(Level.WARNING, "Error while receive scanned image", ex);
          fireFingerprintGeneralized(null);
          }        
      else
        scanner.startScanning();
      }
    }
  //////////////////////////////////////////////////////////////////////////////
  public synchronized void release()
    {
    if(extractor!=null)
      extractor.release();
    if(scanner!=null)
      scanner.release();
    if(plugin!=null)
      plugin.release();
    listeners.clear();
    // Clearing the shared instance makes the next getFingerprintDirector build a new director and
    // rerun initialize.
    director = null;
    }
  //////////////////////////////////////////////////////////////////////////////
  /**
   * Добавляет обработчик событий
   * @param pListener   Слушатель событий сканирования
   */
  public void addFingerprintListener(FingerprintListener pListener)
    {
    listeners.add(pListener);
    }
  //////////////////////////////////////////////////////////////////////////////
  public void removeFingerprintListener(FingerprintListener pListener)
    {
    listeners.remove(pListener);
    }
  //////////////////////////////////////////////////////////////////////////////
  private void fireFingerprintScanned(FingerprintImage pImage)
    {
    for(FingerprintListener fingerprintListener : listeners)
      fingerprintListener.fingerScanned(pImage);
    }
  //////////////////////////////////////////////////////////////////////////////
  private void fireFingerprintGeneralized(FingerprintRecord pRecord)
    {
    for(FingerprintListener fingerprintListener : listeners)
      fingerprintListener.fingerGeneralized(pRecord);
    }
  //////////////////////////////////////////////////////////////////////////////
  private void cleanRecords()
    {
    // Every slot is cleared, including those past the current request, so no record from an
    // earlier request remains.
    for(int i=0;i<records.length;i++)
      records[i] = null;
    recordCount = 0;
    }
  }
