package comparators;

import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.live.LiveFragment;
import com.tcc.android.common.live.data.LiveCronaca;
import com.tcc.android.common.live.data.LiveEvento;

import java.util.Comparator;

/**
 * Orders commentary entries and events on one timeline, the latest minute first. At the same minute
 * an event comes before the commentary, and commentary entries keep the order of the feed, the
 * latest first.
 */
public class LiveEventComparator implements Comparator<TCCData>
{
    public LiveEventComparator(LiveFragment fragment)
    {
    }

    @Override
    public int compare(TCCData a, TCCData b)
    {
        int result = Integer.compare(minuto(b), minuto(a));
        if (result == 0)
            result = Boolean.compare(a instanceof LiveCronaca, b instanceof LiveCronaca);
        if (result == 0 && a instanceof LiveCronaca)
            result = Integer.compare(Integer.parseInt(((LiveCronaca) b).getId()), Integer.parseInt(((LiveCronaca) a).getId()));
        return result;
    }

    private static int minuto(TCCData item)
    {
        return item instanceof LiveEvento ? ((LiveEvento) item).getMinuto() : ((LiveCronaca) item).getMinuto();
    }
}
