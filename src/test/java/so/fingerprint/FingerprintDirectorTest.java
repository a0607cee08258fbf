/*
 * Tests the director through the stub plugin, which is chosen by system properties. director(...)
 * draws one 16x16 PNG per argument into a temporary folder, and the stub scanner reads those files
 * in name order as successive fingers, while Recorder collects the listener events. Expected
 * records come from template(base). That matches what the stub extractor makes of a gradient drawn
 * with that base. tearDown releases the director and clears both properties, so the next test gets
 * a freshly loaded director that has no plugin set.
 */
package so.fingerprint;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Задачи директора через заглушку плагина сканера; "пальцы" рисуются в папку
 */
@SuppressWarnings("unchecked")
public class FingerprintDirectorTest
  {
  /**
   * A marker, not a brightness. Its image is drawn all in gray 200, so the stub extractor finds no
   * finger there, and the tests expect a null event for it.
   */
  private static final int BLANK = -1;
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();
  private FingerprintDirector director;

  /**
   * Слушатель, запоминающий события
   */
  static class Recorder implements FingerprintListener
    {
    /**
     * Null entries are kept, so an index shows which scan or generalization failed.
     */
    final List<FingerprintImage> scanned = new ArrayList();
    final List<FingerprintRecord> generalized = new ArrayList();
    //////////////////////////////////////////////////////////////////////////////
    public void fingerScanned(FingerprintImage pImage)
      {
      scanned.add(pImage);
      }
    //////////////////////////////////////////////////////////////////////////////
    public void fingerGeneralized(FingerprintRecord pRecord)
      {
      generalized.add(pRecord);
      }
    }
  //////////////////////////////////////////////////////////////////////////////
  @After
  public void tearDown()
    {
    if(null!=director)
      director.release();
    // Without this, loadsPluginOnceAndFailsWithoutIt would not see the "not set" message, because
    // it expects the property unset at its start.
    System.clearProperty("so.fingerprint.plugin");
    System.clearProperty("stub.images");
    }
  //////////////////////////////////////////////////////////////////////////////
  /**
   * Шаблон изображения 16x16 с яркостью pBase+x: ячейка сетки - один пиксель
   */
  private static byte[] template(int pBase)
    {
    // One byte per pixel of the 16x16 image, where i%16 is the column. Gray in the stub extractor
    // is (g*30+g*59+g*11)/100 = g, and the cell index is y*16+x, so template(10) holds 10..25 in
    // every row.
    byte[] template = new byte[256];
    for(int i=0;i<template.length;i++)
      template[i] = (byte)(pBase+i%16);
    return template;
    }
  //////////////////////////////////////////////////////////////////////////////
  /**
   * Рисует изображения (BLANK - без пальца) и загружает директор с заглушкой
   */
  private FingerprintDirector director(int... pBases) throws Exception
    {
    for(int i=0;i<pBases.length;i++)
      {
      BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
      for(int y=0;y<16;y++)
        for(int x=0;x<16;x++)
          {
          // gray*0x010101 sets R, G and B alike; for example 10+3 gives 0x0D0D0D.
          int gray = BLANK==pBases[i]?200:pBases[i]+x;
          image.setRGB(x, y, gray*0x010101);
          }
      // Files are named i.png and sorted by name, so the scan order follows the arguments only for
      // up to ten images ("10.png" would sort before "2.png").
      ImageIO.write(image, "png", new File(folder.getRoot(), i+".png"));
      }
    System.setProperty("stub.images", folder.getRoot().getPath());
    System.setProperty("so.fingerprint.plugin", "stub.scanner.StubPlugin");
    director = FingerprintDirector.getFingerprintDirector();
    return director;
    }
  //////////////////////////////////////////////////////////////////////////////
  @Test
  public void loadsPluginOnceAndFailsWithoutIt() throws Exception
    {
    try
      {
      FingerprintDirector.getFingerprintDirector();
      fail();
      }
    catch(FingerprintException ex)
      {
      assertEquals("Property so.fingerprint.plugin is not set.", ex.getMessage());
      }
    System.setProperty("so.fingerprint.plugin", "no.such.Plugin");
    try
      {
      FingerprintDirector.getFingerprintDirector();
      fail();
      }
    catch(FingerprintException ex)
      {
      assertEquals("Can not create fingerprint director.", ex.getMessage());
      assertTrue(ex.getCause() instanceof ClassNotFoundException);
      }
    // getFingerprintDirector returns the same director again and does not load the plugin a second
    // time.
    assertSame(director(10), FingerprintDirector.getFingerprintDirector());
    }
  //////////////////////////////////////////////////////////////////////////////
  @Test
  public void scanOnceGivesRecordOrNull() throws Exception
    {
    Recorder recorder = new Recorder();
    director(10, BLANK).addFingerprintListener(recorder);
    director.scanOnce();
    director.scanOnce();
    assertEquals(2, recorder.generalized.size());
    assertArrayEquals(template(10), recorder.generalized.get(0).getAsByte());
    assertNull(recorder.generalized.get(1));
    }
  //////////////////////////////////////////////////////////////////////////////
  @Test
  public void scanRepeatsFailedScanAndGeneralizes() throws Exception
    {
    Recorder recorder = new Recorder();
    // scan(3) needs three good scans. The blank second file gives a null scanned event and the
    // fourth file is read instead, which makes four events. The mean of bases 10, 20 and 60 is 30,
    // so each byte is 30+x.
    director(10, BLANK, 20, 60).addFingerprintListener(recorder);
    director.scan(3);
    assertEquals(4, recorder.scanned.size());
    assertNull(recorder.scanned.get(1));
    for(int i : new int[]{0, 2, 3})
      assertEquals(16, recorder.scanned.get(i).getImageAsIcon().getIconWidth());
    assertEquals(1, recorder.generalized.size());
    assertArrayEquals(template(30), recorder.generalized.get(0).getAsByteBuffer().array());
    }
  //////////////////////////////////////////////////////////////////////////////
  @Test
  public void scanMoreThanFourTimesGeneralizesAll() throws Exception
    {
    Recorder recorder = new Recorder();
    director(10, 20, 30, 40, 50).addFingerprintListener(recorder);
    // The mean of all five bases is 30, while the first four would give 25, so the record uses
    // every scan.
    director.scan(5);
    assertEquals(5, recorder.scanned.size());
    assertArrayEquals(template(30), recorder.generalized.get(0).getAsByte());
    }
  //////////////////////////////////////////////////////////////////////////////
  @Test
  public void scanningUntilStopped() throws Exception
    {
    // With only one image, the first scan uses it up and scanning ends. The second finds no file
    // and keeps waiting for a finger until stopScanning.
    director(10).scanOnce();
    assertFalse(director.isScanning());
    director.scanOnce();
    assertTrue(director.isScanning());
    director.stopScanning();
    assertFalse(director.isScanning());
    }
  //////////////////////////////////////////////////////////////////////////////
  @Test
  public void removedListenerHearsNothing() throws Exception
    {
    Recorder removed = new Recorder();
    Recorder kept = new Recorder();
    director(10).addFingerprintListener(removed);
    director.addFingerprintListener(kept);
    director.removeFingerprintListener(removed);
    director.scanOnce();
    assertTrue(removed.generalized.isEmpty());
    assertEquals(1, kept.generalized.size());
    }
  //////////////////////////////////////////////////////////////////////////////
  @Test
  public void releaseMakesNextDirectorNew() throws Exception
    {
    FingerprintDirector released = director(10);
    released.release();
    // Stored in the field, so tearDown releases the new director rather than the one already
    // released.
    director = FingerprintDirector.getFingerprintDirector();
    assertNotSame(released, director);
    }
  }
