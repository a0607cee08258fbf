// A stand-in for the scanner maker's record: it holds the template bytes that StubExtractor makes.
package stub.scanner;

import java.nio.ByteBuffer;

import so.fingerprint.FingerprintRecord;

/**
 * Заглушка цифрового слепка: байты шаблона
 */
public class StubRecord implements FingerprintRecord
  {
  private byte[] template;
  //////////////////////////////////////////////////////////////////////////////
  @Override
  public void setRecord(Object pRecord)
    {
    template = (byte[])pRecord;
    }
  //////////////////////////////////////////////////////////////////////////////
  @Override
  public Object getRecord()
    {
    return template;
    }
  //////////////////////////////////////////////////////////////////////////////
  @Override
  public byte[] getAsByte()
    {
    return template;
    }
  //////////////////////////////////////////////////////////////////////////////
  @Override
  public ByteBuffer getAsByteBuffer()
    {
    return ByteBuffer.wrap(template);
    }
  //////////////////////////////////////////////////////////////////////////////
  @Override
  public void setRecord(byte[] pBuffer)
    {
    template = pBuffer;
    }
  }
