/*
 * Packs text three characters at a time into four 6-bit groups, each written as a character offset
 * by 32, and decode reverses this. For characters below 256, each group is 0..63, so the encoded
 * characters lie between 32 and 95. Input whose length is not a multiple of 3 is padded with
 * spaces, so decoding gives back those padding spaces as well.
 */
package galronor.tools;

public class StringCodec
{

  public static StringBuffer encode (String _s)
  {
    StringBuffer s    = new StringBuffer(_s.length() + (3 - _s.length() % 3) % 3);
    int    i          = 0;
    char   c1, c2, c3;
    int[]  octets     = new int[4];

    while (i < _s.length())
    {
      c1     = _s.charAt(i++);
      // Missing second and third characters are replaced by spaces, e.g. "AB" is encoded as if it
      // were "AB ".
      c2     = (i >= _s.length()) ? ' ' : _s.charAt(i++);
      c3     = (i >= _s.length()) ? ' ' : _s.charAt(i++);
      // For example, 'A' (65) gives 65 >>> 2 = 16, which is written as character 48.
      octets[0]  = c1 >>> 2 & 0xff;
      octets[1]  = ((c1 << 4) & 0x30) | ((c2 >>> 4) & 0x0f);
      octets[2]  = ((c2 << 2) & 0x3c) | ((c3 >>> 6) & 0x03);
      octets[3]  = c3 & 0x3f;
      s.append((char)(32 + octets[0]));
      s.append((char)(32 + octets[1]));
      s.append((char)(32 + octets[2]));
      s.append((char)(32 + octets[3]));
    }
    return s;
  }

  public static String decode (String s)
  {
    // Input must come in groups of four, as encode produces.
    Assertions.check((s.length() % 4) == 0, "Bad string");
    StringBuffer ds = new StringBuffer(s.length() / 4 * 3);
    int          i  = 0;
    byte[]       o  = new byte[4];
    while (i < s.length())
    {
      // Each character is shifted back by 32 and masked to 6 bits.
      for (int j = 0; j < 4; o[j++] = (byte)(((byte)s.charAt(i++) - 32) & 0x3f));
      // Rebuilds three 8-bit characters from consecutive groups: 6+2, 4+4 and 2+6 bits.
      int byte1 = (o[0] << 2 & 0xfc) | ((o[1] >>> 4) & 0x03);
      int byte2 = (o[1] << 4 & 0xf0) | ((o[2] >>> 2) & 0x0f);
      int byte3 = (o[2] << 6 & 0xc0) | o[3] & 0x3f;
      ds.append((char)(byte1 & 0xff));
      ds.append((char)(byte2 & 0xff));
      ds.append((char)(byte3 & 0xff));
    }
    return ds.toString();
  }
}
