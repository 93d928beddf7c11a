package app.util.function;

/**
 * Has a single abstract method, so it can be given as a lambda.
 */
public interface Supplier<T> {

   /**
    * Gets a result.
    *
    * @return the result
    */
   T get();
}
