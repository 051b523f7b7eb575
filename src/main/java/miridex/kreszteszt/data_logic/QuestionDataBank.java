/*
 * Lazily created singleton that parses data.json into TestQuestion objects in file order, each
 * tagged with its array position. getRandomQuestions draws a test from that list: a fixed share of
 * three-point questions from their index range, then the rest from outside it, shuffled together.
 * getQuestion maps a saved position back to a question when a stored test is restored.
 */
package miridex.kreszteszt.data_logic;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import miridex.kreszteszt.test_logic.TestQuestion;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionDataBank {

    /**
     * Built on the first getInstance call; later calls ignore the context they pass.
     */
    private static QuestionDataBank instance;

    private ArrayList<TestQuestion> questions;
    private Random random;

    private QuestionDataBank(Context context) {
        questions = new ArrayList<>();
        random = new Random();
        loadQuestions(context);
    }

    public static QuestionDataBank getInstance(Context context){
        if(instance == null){
            instance = new QuestionDataBank(context);
        }
        return instance;
    }

    private void loadQuestions(Context context){
        try {
            String json = TestDataLoader.readFromAssets(context,"data.json");
            JSONArray array = new JSONObject(json).getJSONArray("array");

            for(int i = 0; i < array.length(); i++){
                JSONObject o = array.getJSONObject(i);
                String kerdes = o.getString(MyConstants.KERDES);
                String[] valaszok;
                // A third answer of "-" marks a two-answer question, so the array then has length
                // 2.
                if(o.getString(MyConstants.VALASZ3).equals("-")){
                    valaszok = new String[]{o.getString(MyConstants.VALASZ1),o.getString(MyConstants.VALASZ2)};
                }else{
                    valaszok = new String[]{o.getString(MyConstants.VALASZ1),o.getString(MyConstants.VALASZ2),o.getString(MyConstants.VALASZ3)};
                }
                int helyesValasz = o.getInt(MyConstants.JO_VALASZ);
                String kepNev = o.getString(MyConstants.KEP);
                // "nincs" means no picture and gives -1. Otherwise getIdentifier is used, which
                // returns 0 when no drawable has that name.
                int kepId = kepNev.equals("nincs") ? -1 : TestDataLoader.getDrawableResFromName(context,kepNev);
                // The position i becomes the question's index; saved tests store only this, so
                // reordering data.json changes which questions a saved test restores.
                questions.add(new TestQuestion(kerdes,valaszok,helyesValasz,kepId,i));
            }
        } catch (IOException | JSONException e) {
            // A parse error stops loading, leaving only the questions read before it.
            Log.d("DEBUG", "Error while loading databank: " + e.getMessage());
        }
    }

    /**
     * Example for count 20: the first loop picks 4 distinct indexes in 550..708, and the second
     * adds 16 distinct indexes outside that range. Both loops retry on duplicates, so they finish
     * only if enough distinct indexes exist.
     */
    public TestQuestion[] getRandomQuestions(int count){
        int threeptcount = MyConstants.getThreePointQuestionCount(count);
        ArrayList<Integer> questionIndexes = new ArrayList<>();
        while(questionIndexes.size() < threeptcount){
            int index = MyConstants.THREE_POINTS_QUESTIONS_STARTER_INDEX + random.nextInt(MyConstants.THREE_POINTS_QUESTIONS_END_INDEX - MyConstants.THREE_POINTS_QUESTIONS_STARTER_INDEX);
            if(!questionIndexes.contains(index)){
                questionIndexes.add(index);
            }
        }

        while(questionIndexes.size() < count){
            int index = random.nextInt(questions.size());
            if(!MyConstants.isInThreePointQuestionRange(index) && !questionIndexes.contains(index)){
                questionIndexes.add(index);
            }
        }
        // Mixes the three-point questions in; otherwise they would always come first.
        Collections.shuffle(questionIndexes);
        TestQuestion[] ret = new TestQuestion[count];
        for(int i = 0; i < count; i++){
            ret[i] = questions.get(questionIndexes.get(i));
        }
        return ret;
    }

    /**
     * Logs the total points and the counts of one- and three-point questions for a drawn set.
     */
    void showData(TestQuestion[] quests){
        int threeP = 0;
        int oneP = 0;
        int pontosszesen = 0;
        for(TestQuestion t : quests){
            int p = t.getPoints();
            if(p == 1){ oneP++; }
            else if(p == 3){ threeP++; }
            pontosszesen += p;
        }
        Log.d("Pontok összesen", pontosszesen + " 3 pontos kérdés: " + threeP + ", 1 pontos kérdés: " + oneP);
    }


    public TestQuestion getQuestion(int index){
        return questions.get(index);
    }

}
