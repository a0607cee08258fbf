/*
 * Returns the FingerprintManager built through LazyInit by whatever FingerprintManagerFactory was
 * last passed to setFingerprintManagerFactory.
 */
package so.fingerprint;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import so.util.concurrent.LazyInit;

/**
 * Создает (если возможно) класс для работы с базой отпечатков
 */
public class FingerprintFactory
  {
  private static FingerprintManagerFactory factory;
  private FingerprintFactory()
    {
    };
  //////////////////////////////////////////////////////////////////////////////  
  private static final LazyInit<FingerprintManager> instance = new LazyInit<FingerprintManager>(new Callable<FingerprintManager>()
    {
    @Override
    public FingerprintManager call() throws Exception
      {
      // The factory field is read only when LazyInit runs this Callable, and null is returned if
      // no factory was set by then.
      return factory!=null?factory.createFingerprintManager():null;
      }
    });
  //////////////////////////////////////////////////////////////////////////////    
  public static void setFingerprintManagerFactory(FingerprintManagerFactory manFactory)
    {
    factory = manFactory;
    }
  //////////////////////////////////////////////////////////////////////////////    
  public static FingerprintManager createFingerprintManager() throws FingerprintException
    {
    try
      {
      return instance.get();
      }
    catch(InterruptedException ex)
      {
      // Both checked exceptions from LazyInit are wrapped with the same message and keep their
      // cause.
      throw new FingerprintException("Can not create FingerprintManager.", ex);
      }
    catch(ExecutionException ex)
      {
      throw new FingerprintException("Can not create FingerprintManager.", ex);
      }
    } 
  }
