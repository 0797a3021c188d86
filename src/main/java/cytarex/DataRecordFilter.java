/*
 * Record store filter that accepts only records whose first byte equals the byte given to the
 * constructor.
 */
package cytarex;

import javax.microedition.rms.RecordFilter;

public class DataRecordFilter implements RecordFilter
{
    private byte criteria;
    public boolean matches(byte[] candidate)
    {
        return candidate[0] == criteria;
    }
    public DataRecordFilter(byte c) {criteria = c;}
}
