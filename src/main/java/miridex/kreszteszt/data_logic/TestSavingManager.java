/*
 * Persists an in-progress test as a JSON string in the default SharedPreferences. The key is a
 * per-type prefix plus the current question-count setting, so each count keeps its own saved test.
 * Saves read the setting when they write, and loads and removals read it again. A test is found
 * only while the setting is unchanged. Kresz tests store question-bank positions, while sign tests
 * store, per question, the correct slot, sign index and two distractor indexes. Loading rebuilds
 * questions from the singleton banks, restores answers and calls buildResults.
 */
package miridex.kreszteszt.data_logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.util.Log;

import miridex.kreszteszt.main_graphic_elements.SettingsDialog;
import miridex.kreszteszt.test_logic.SignTestQuestion;
import miridex.kreszteszt.test_logic.TestQuestionPack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class TestSavingManager {

    public static void removeSavedKreszTest(Context context){
        // Saved tests are stored per question count
        int count = PreferenceManager.getDefaultSharedPreferences(context).getInt(SettingsDialog.COUNT_PREF, SettingsDialog.COUNT_DEFAULT);
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(MyConstants.SAVED_KRESZ_TEST_NAME + count).apply();
    }

    @Nullable
    public static TestQuestionPack getSavedKreszTest(Context context){
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            int count = sharedPreferences.getInt(SettingsDialog.COUNT_PREF, SettingsDialog.COUNT_DEFAULT);
            // A missing key returns null without parsing.
            if(!sharedPreferences.contains(MyConstants.SAVED_KRESZ_TEST_NAME + count)){
                return null;
            }
            JSONObject testJSON = new JSONObject(sharedPreferences.getString(MyConstants.SAVED_KRESZ_TEST_NAME + count, ""));
            // The pack size comes from the stored JSON, not from the current setting.
            int qCount = testJSON.getInt(MyConstants.QUESTION_COUNT);
            TestQuestionPack pack = new TestQuestionPack(qCount);
            pack.setCurrentIndex(testJSON.getInt(MyConstants.ACTUAL_QUESTION));

            QuestionDataBank dataBank = QuestionDataBank.getInstance(context);
            JSONArray qNums = testJSON.getJSONArray(MyConstants.QUESTION_NUMBERS);
            for(int i = 0; i < qCount; i++){
                // Relies on positions in data.json being unchanged since the save.
                pack.setQuestion(i,dataBank.getQuestion(qNums.getInt(i)));
            }
            JSONArray answers = testJSON.getJSONArray(MyConstants.ANSWERS);
            for(int i = 0; i < qCount; i++){
                pack.setAnswer(i,answers.getInt(i));
            }
            // Called only after every question and answer is in place.
            pack.buildResults();
            return pack;
        } catch (JSONException e) {
            Log.d("DEBUG","Loading test unsuccessful: " + e.getMessage());
        }
        return null;
    }

    /**
     * Writes {ACTUAL_QUESTION, QUESTION_COUNT, QUESTION_NUMBERS, ANSWERS}; a 10-question pack
     * gives two arrays of 10 ints each. apply() writes to disk asynchronously.
     */
    public static void saveKreszTeszt(TestQuestionPack pack, Context context){
        try {
            JSONObject testJSON = new JSONObject();
            testJSON.put(MyConstants.ACTUAL_QUESTION,pack.getIndex());
            int count = pack.getQuestionCount();
            testJSON.put(MyConstants.QUESTION_COUNT,count);
            JSONArray quests = new JSONArray();
            for(int i = 0; i < count; i++){
                quests.put(pack.getQuestion(i).getIndex());
            }
            testJSON.put(MyConstants.QUESTION_NUMBERS, quests);

            JSONArray answers = new JSONArray();
            for(int i = 0; i < count; i++){
                answers.put(pack.getAnswer(i));
            }
            testJSON.put(MyConstants.ANSWERS, answers);

            // The key uses the setting at save time, not the pack's own size. If the two differ,
            // the test is stored under the setting's key.
            int size = PreferenceManager.getDefaultSharedPreferences(context).getInt(SettingsDialog.COUNT_PREF, SettingsDialog.COUNT_DEFAULT);
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(MyConstants.SAVED_KRESZ_TEST_NAME + size,testJSON.toString()).apply();
        } catch (JSONException e) {
            Log.d("DEBUG","Saving test unsuccessful: " + e.getMessage());
        }
    }

    public static void removeSavedSignTest(Context context){
        int count = PreferenceManager.getDefaultSharedPreferences(context).getInt(SettingsDialog.COUNT_PREF, SettingsDialog.COUNT_DEFAULT);
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(MyConstants.SAVED_SIGN_TEST_NAME + count).apply();
    }

    @Nullable
    public static TestQuestionPack getSavedSignTest(Context context){
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            int count = sharedPreferences.getInt(SettingsDialog.COUNT_PREF, SettingsDialog.COUNT_DEFAULT);
            if(!sharedPreferences.contains(MyConstants.SAVED_SIGN_TEST_NAME + count)){
                return null;
            }
            JSONObject testJSON = new JSONObject(sharedPreferences.getString(MyConstants.SAVED_SIGN_TEST_NAME + count, ""));
            int qCount = testJSON.getInt(MyConstants.QUESTION_COUNT);
            TestQuestionPack pack = new TestQuestionPack(qCount);
            pack.setCurrentIndex(testJSON.getInt(MyConstants.ACTUAL_QUESTION));
            JSONArray qNums = testJSON.getJSONArray(MyConstants.QUESTION_NUMBERS);
            for(int i = 0; i < qCount; i++){
                pack.setQuestion(i,makeQuestionFromJsonObject(context,qNums.getJSONObject(i)));
            }
            JSONArray answers = testJSON.getJSONArray(MyConstants.ANSWERS);
            for(int i = 0; i < qCount; i++){
                pack.setAnswer(i,answers.getInt(i));
            }
            pack.buildResults();
            return pack;
        } catch (JSONException e) {
            Log.d("DEBUG","Loading sign test unsuccessful: " + e.getMessage());
        }
        return null;
    }

    public static void saveSignTest(TestQuestionPack pack, Context context){
        try {
            JSONObject testJSON = new JSONObject();
            testJSON.put(MyConstants.ACTUAL_QUESTION,pack.getIndex());
            int count = pack.getQuestionCount();
            testJSON.put(MyConstants.QUESTION_COUNT,count);
            JSONArray quests = new JSONArray();
            for(int i = 0; i < count; i++){
                // Requires that every question in the pack is a SignTestQuestion; any other type
                // throws ClassCastException.
                SignTestQuestion q = (SignTestQuestion)pack.getQuestion(i);
                quests.put(makeJsonObjectFromQuestion(q));
            }
            // Reuses the QUESTION_NUMBERS key, but for sign tests it holds objects, which is why
            // getSavedSignTest reads them with getJSONObject.
            testJSON.put(MyConstants.QUESTION_NUMBERS, quests);

            JSONArray answers = new JSONArray();
            for(int i = 0; i < count; i++){
                answers.put(pack.getAnswer(i));
            }
            testJSON.put(MyConstants.ANSWERS, answers);

            int size = PreferenceManager.getDefaultSharedPreferences(context).getInt(SettingsDialog.COUNT_PREF, SettingsDialog.COUNT_DEFAULT);
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(MyConstants.SAVED_SIGN_TEST_NAME + size,testJSON.toString()).apply();
        } catch (JSONException e) {
            Log.d("DEBUG","Saving test unsuccessful: " + e.getMessage());
        }
    }

    /**
     * Reads back the four fields written by makeJsonObjectFromQuestion and lets SignDataBank
     * rebuild the question with the same answer order.
     */
    public static SignTestQuestion makeQuestionFromJsonObject(Context context, JSONObject object) throws JSONException {
        int jValasz = object.getInt(MyConstants.RIGHT_ANSWER);
        int index = object.getInt(MyConstants.QUESTION_INDEX);
        int firstIndex = object.getInt(MyConstants.FIRST_CHOOSE_INDEX);
        int secIndex = object.getInt(MyConstants.SECOND_CHOOSE_INDEX);
        SignDataBank bank = SignDataBank.getInstance(context);

        return bank.getQuestionWithSign(jValasz,index,firstIndex,secIndex);
    }

    public static JSONObject makeJsonObjectFromQuestion(SignTestQuestion question) throws JSONException {
        JSONObject object = new JSONObject();
        // The correct slot (0 to 2), sign index and the two distractor sign indexes in slot order
        // are all that is needed to rebuild the question.
        object.put(MyConstants.RIGHT_ANSWER,question.correctAnswerNum);
        object.put(MyConstants.QUESTION_INDEX, question.getIndex());
        object.put(MyConstants.FIRST_CHOOSE_INDEX, question.getFirstOtherAnswerNum());
        object.put(MyConstants.SECOND_CHOOSE_INDEX, question.getSecondOtherAnswerNum());

        return object;
    }

}
