// A stand-in for the scanner maker's extractor: a template here is the mean gray of each cell of a
// 16x16 grid over the image, a byte each; it is no real fingerprint template.
package stub.scanner;

import java.awt.image.BufferedImage;

import so.fingerprint.Extractor;
import so.fingerprint.FingerprintException;
import so.fingerprint.FingerprintImage;
import so.fingerprint.FingerprintRecord;

/**
 * Заглушка экстрактора: шаблон - средняя яркость клеток сетки 16x16
 */
public class StubExtractor implements Extractor
  {
  private static final int GRID = 16;
  //////////////////////////////////////////////////////////////////////////////
  @Override
  public FingerprintRecord extract(FingerprintImage pImage) throws FingerprintException
    {
    BufferedImage image = (BufferedImage)pImage.getImage();
    int width = image.getWidth();
    int height = image.getHeight();
    long[] sums = new long[GRID*GRID];
    int[] counts = new int[GRID*GRID];
    int min = 255;
    int max = 0;
    for(int y=0;y<height;y++)
      for(int x=0;x<width;x++)
        {
        int rgb = image.getRGB(x, y);
        int gray = ((rgb>>16&255)*30+(rgb>>8&255)*59+(rgb&255)*11)/100;
        int cell = y*GRID/height*GRID+x*GRID/width;
        sums[cell] += gray;
        counts[cell]++;
        min = Math.min(min, gray);
        max = Math.max(max, gray);
        }
    if(min==max)
      throw new FingerprintException("No finger on the image.");
    byte[] template = new byte[GRID*GRID];
    for(int i=0;i<template.length;i++)
      template[i] = (byte)(counts[i]==0?0:sums[i]/counts[i]);
    StubRecord record = new StubRecord();
    record.setRecord(template);
    return record;
    }
  //////////////////////////////////////////////////////////////////////////////
  /**
   * Побайтное среднее переданных шаблонов; пустые ячейки массива пропускаются
   */
  @Override
  public FingerprintRecord generalize(FingerprintRecord[] pRecords) throws FingerprintException
    {
    int[] sums = new int[GRID*GRID];
    int count = 0;
    for(FingerprintRecord record : pRecords)
      if(null!=record)
        {
        byte[] template = record.getAsByte();
        for(int i=0;i<sums.length;i++)
          sums[i] += template[i]&255;
        count++;
        }
    if(0==count)
      throw new FingerprintException("No records to generalize.");
    byte[] template = new byte[sums.length];
    for(int i=0;i<template.length;i++)
      template[i] = (byte)(sums[i]/count);
    StubRecord record = new StubRecord();
    record.setRecord(template);
    return record;
    }
  //////////////////////////////////////////////////////////////////////////////
  @Override
  public void release()
    {
    }
  }
