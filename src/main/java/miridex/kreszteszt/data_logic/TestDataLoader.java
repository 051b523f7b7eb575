/*
 * Helpers shared by both data banks: one reads an asset file as UTF-8 text, the other turns a
 * drawable name into its resource id.
 */
package miridex.kreszteszt.data_logic;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class TestDataLoader {

    public static String readFromAssets(Context context,String path) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(path),"UTF-8"));
        StringBuilder builder = new StringBuilder();
        String line = reader.readLine();
        while(line != null){
            // Lines are joined without separators; for JSON input this is harmless, since newlines
            // there are only whitespace.
            builder.append(line);
            line = reader.readLine();
        }
        reader.close();
        return builder.toString();
    }

    public static int getDrawableResFromName(Context context,String name){
        // getIdentifier returns 0 when no drawable has this name.
        return context.getResources().getIdentifier(name,"drawable",context.getPackageName());
    }

}
