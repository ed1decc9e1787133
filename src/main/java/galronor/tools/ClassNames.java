/*
 * Turns a Class into a readable type name, writing JVM array names such as "[[I" as "int[][]". For
 * an array it counts the leading '[' characters, maps the element letter to a primitive class or
 * loads the named class, and then appends one "[]" per dimension. A null argument gives null; an
 * exception is passed to ErrorHandler and null is returned.
 */
package galronor.tools;

import galronor.error.ErrorHandler;

final public class ClassNames
{
 /** Format the given class name to a string.
    Especially arrays are handled nicely
    @return the name on succees, otherwise null
 */
  public static String getTypeName (Class _c)
  {
    try
    {
      if(_c==null) return null;

      Class c = null;
      String name     = _c.getName();
      int dimensions  = 0;
      if (_c.isArray())
      {
        int offset = 0;
        // Each '[' adds one array dimension, e.g. "[[D" gives 2 dimensions with element letter
        // 'D'.
        while (name.charAt(offset) == '[')
        {
          dimensions++;
          offset++;
        }

        switch (name.charAt(offset))
        {
          case 'B':
            c = byte.class;
            break;
          case 'C':
            c = char.class;
            break;
          case 'D':
            c = double.class;
            break;
          case 'F':
            c = float.class;
            break;
          case 'I':
            c = int.class;
            break;
          case 'J':
            c = long.class;
            break;
          case 'L':
            // Strips the leading 'L' and the trailing ';', e.g. "[Ljava.lang.String;" gives
            // "java.lang.String", and loads it through the array's class loader without
            // initialising it.
            c = Class.forName(name.substring(offset+1,name.length()-1), false, _c.getClassLoader());
            break;
          case 'S':
            c = short.class;
            break;
          case 'Z':
            c = boolean.class;
            break;
          default:
            Assertions.unreachable();
            name = "undefined";
        }
      } // if
      else
          c = _c;

      name = c.getName();
      while (dimensions > 0)
      {
        name = name + "[]";
        dimensions--;
      }
      return name;
    }
    catch (Exception ex)
    {
      ErrorHandler.handleIn(null, ex);
    }
    return null;
  }
}
