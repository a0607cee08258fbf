package so.fingerprint;

import javax.swing.ImageIcon;

/**
 * Отвечаюший за растр отпечатка
 */
public interface FingerprintImage
  {
  /**
   * The raw image is held as Object, so callers must know its concrete type.
   */
  void setImage(Object image);
  Object getImage();
  ImageIcon getImageAsIcon();
  }
