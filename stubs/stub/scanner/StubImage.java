// A stand-in for the scanner driver's image: it holds the image read from a file.
package stub.scanner;

import java.awt.Image;

import javax.swing.ImageIcon;

import so.fingerprint.FingerprintImage;

/**
 * Заглушка растра отпечатка
 */
public class StubImage implements FingerprintImage
  {
  private Object image;
  //////////////////////////////////////////////////////////////////////////////
  @Override
  public void setImage(Object pImage)
    {
    image = pImage;
    }
  //////////////////////////////////////////////////////////////////////////////
  @Override
  public Object getImage()
    {
    return image;
    }
  //////////////////////////////////////////////////////////////////////////////
  @Override
  public ImageIcon getImageAsIcon()
    {
    return new ImageIcon((Image)image);
    }
  }
