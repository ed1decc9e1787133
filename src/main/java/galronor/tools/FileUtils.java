package galronor.tools;

import galronor.error.ApplicationException;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public class FileUtils
{


  /**
   * _bIsText and the stream are not used; the text is written with the platform default encoding.
   */
  static public void extractResource (String _basepath, String _name, String _destination, boolean _bIsText) throws Exception
  {
    String s = readResourceText(_basepath, _name);
    FileOutputStream fileOut = new FileOutputStream(_destination, false /*append*/);
    fileOut.write(s.getBytes());
    fileOut.close();
  }

  /** Read the content of a resource file
      @return plain file data
  */
  static public String readResourceText (String /*absolute resource path*/ basePath, String /*resource filename*/ name)
    throws java.io.IOException, ApplicationException
  {
    return new String(readResourceBytes(basePath, name));
  }

  static public byte[] readResourceBytes (String /*absolute resource path*/ basePath, String /*resource filename*/ name)
    throws java.io.IOException, ApplicationException
  {
    // Read to the end of the stream: available() may be less than the full content of a resource
    // stream.
    return RessourceFinder.readResourceBytes(basePath, name);
  }

  /** Read the content of a given file. Each line will be terminated with '\n' even on
      unix based file systems
      @return data
  */
  static public String readTextLines (File file) throws java.io.IOException
  {
    final StringBuffer sb = new StringBuffer((int)file.length());
    BufferedReader     in = new BufferedReader(new FileReader(file));

    try
    {
      //-- read each line and append with new line
      for(String line = in.readLine(); line != null; line=in.readLine())
      {
        sb.append(line);
        sb.append('\n');
      }
    }
    finally
    {
      in.close();
    }
    return sb.toString();
  }

  /** Read the file as text data
      @return stored plain data
  */
  static public String readFileText (File file) throws java.io.IOException
  {
    byte[] data = readFileBytes(file);
    return new String(data);
  }

  /** Read the file as binary data
      @return stored binary data
  */
  static public byte[] readFileBytes (File file) throws java.io.IOException
  {
     InputStream in = new FileInputStream(file);
     // Relies on one read returning the whole file; a short read throws instead of retrying.
     int    totalLen = in.available();
     byte[] buffer = new byte[totalLen];
     int    readLen = in.read(buffer);
     in.close();
     if(readLen!=totalLen) throw new IOException("Error while reading "+file.getName()+". Only "+readLen+" bytes read, while file size was "+totalLen);
     return buffer;
  }

  /** Write the given data to a text file
  */
  static public void writeText (final String filepath, final String data) throws java.io.IOException
  {
    PrintStream out = new PrintStream(new FileOutputStream(filepath));
    out.print(data);
    out.close();
    // PrintStream keeps its errors to itself: a full disk shows only here
    if(out.checkError()) throw new IOException("Error while writing "+filepath);
  }

  /** Is this a wav or aiff file
  */
  static public boolean isAudioFile (File file)
  {
    try
    {
      byte buffer[] = new byte[12];
      InputStream in = new FileInputStream(file);
      int readLen = in.read(buffer);
      in.close();
      // The file must hold at least 12 bytes: a 4 byte chunk id, a 4 byte size, then the form
      // type.
      if(readLen<12) return false;
      if((buffer[0]=='R')&&(buffer[1]=='I')&&(buffer[2]=='F')&&(buffer[3]=='F')&&
         (buffer[ 8]=='W')&&(buffer[ 9]=='A')&&(buffer[10]=='V')&&(buffer[11]=='E')  )
        return true;
      if((buffer[0]=='F')&&(buffer[1]=='O')&&(buffer[2]=='R')&&(buffer[3]=='M')&&
         (buffer[ 8]=='A')&&(buffer[ 9]=='I')&&(buffer[10]=='F')&&(buffer[11]=='F'))
        return true;
      return false;
    }
    catch (IOException ex)
    {
       return false;
    }
  }

  /** Delete a file or a complete directory
      @param dir file or directory to delete
      @return true on succes. Otherwise false
   */
  public static boolean deleteRecursively (File dir)
  {
      // Children are deleted first because a directory can only be deleted once empty; the first
      // failure stops the walk.
      if (dir.isDirectory())
      {
          File[] files = dir.listFiles();
          // a directory that cannot be listed cannot be emptied
          if (files == null)
              return false;
          for (int i = 0 ; i < files.length ; ++i)
              if (! deleteRecursively(files[i]))
                  return false;
      }
      return dir.delete();
  }

  public static void copyFile (File source, File dest) throws IOException, InterruptedException
  {
    // On Windows the file is copied with a stream loop driven by available(); elsewhere the cp
    // command is run, and a failure of it throws.
    if(PlatformSpecific.IsWin(false))
    {
      InputStream  is = new BufferedInputStream(new FileInputStream(source), 0x40000);
      OutputStream os = new FileOutputStream(dest);
      byte[] buffer = new byte[0x40000];
      try
      {
        while(is.available()>0)
            os.write(buffer,0,is.read(buffer));
      }
      finally
      {
        is.close();
        os.close();
      }
    }
    else
    {
      Process proc = Runtime.getRuntime().exec(new String[]{"cp","-f",source.getAbsolutePath(),dest.getAbsolutePath()});
      if(proc.waitFor()!=0)
        throw new IOException("Error while copying "+source.getName()+" to "+dest.getAbsolutePath());
    }
  }
}
