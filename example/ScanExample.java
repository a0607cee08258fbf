/*
 * Adds a listener to the shared fingerprint director, then runs one single scan and one three-scan
 * request, printing each scanned image's size and each generalized record's length and first
 * bytes. The listener is added first so that it hears both requests. Without the system property
 * so.fingerprint.plugin, getFingerprintDirector throws and main ends with that
 * FingerprintException.
 */
import javax.swing.ImageIcon;

import so.fingerprint.FingerprintDirector;
import so.fingerprint.FingerprintException;
import so.fingerprint.FingerprintImage;
import so.fingerprint.FingerprintListener;
import so.fingerprint.FingerprintRecord;

/**
 * Пример: одно сканирование, затем три с обобщением; печатает события сканирования
 */
public class ScanExample
  {
  //////////////////////////////////////////////////////////////////////////////
  public static void main(String[] pArgs) throws FingerprintException
    {
    FingerprintDirector director = FingerprintDirector.getFingerprintDirector();
    director.addFingerprintListener(new FingerprintListener()
      {
      @Override
      public void fingerScanned(FingerprintImage pImage)
        {
        // A null image is reported as a failed scan.
        if(null==pImage)
          System.out.println("scanned: failed");
        else
          {
          ImageIcon icon = pImage.getImageAsIcon();
          System.out.println("scanned: image "+icon.getIconWidth()+"x"+icon.getIconHeight());
          }
        }
      @Override
      public void fingerGeneralized(FingerprintRecord pRecord)
        {
        try
          {
          if(null==pRecord)
            System.out.println("generalized: failed");
          else
            {
            byte[] bytes = pRecord.getAsByte();
            StringBuilder first = new StringBuilder();
            // At most eight bytes are printed, and a shorter record prints all of its bytes; &255
            // shows each byte unsigned, so -56 prints as 200.
            for(int i=0;i<Math.min(8, bytes.length);i++)
              first.append(' ').append(bytes[i]&255);
            System.out.println("generalized: record of "+bytes.length+" bytes, first:"+first);
            }
          }
        catch(FingerprintException ex)
          {
          // getAsByte may throw FingerprintException, which is printed as one line here.
          System.out.println("generalized: record unreadable: "+ex.getMessage());
          }
        }
      });
    System.out.println("scanOnce()");
    director.scanOnce();
    System.out.println("scan(3)");
    director.scan(3);
    System.out.println("isScanning: "+director.isScanning());
    director.stopScanning();
    System.out.println("after stopScanning, isScanning: "+director.isScanning());
    director.release();
    }
  }
