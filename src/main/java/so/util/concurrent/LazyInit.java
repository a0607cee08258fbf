package so.util.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Ленивая инициализация: значение вычисляется один раз, при первом запросе, и затем
 * отдается всем потокам
 */
public class LazyInit<T>
  {
  private final FutureTask<T> task;
  //////////////////////////////////////////////////////////////////////////////
  public LazyInit(Callable<T> pCallable)
    {
    task = new FutureTask<T>(pCallable);
    }
  //////////////////////////////////////////////////////////////////////////////
  /**
   * Получить значение, вычислив его при первом вызове
   * @throws ExecutionException если вычисление завершилось ошибкой (она - причина)
   */
  public T get() throws InterruptedException, ExecutionException
    {
    task.run(); // Выполняется только при первом вызове, остальные ждут результата
    return task.get();
    }
  }
