/*
 * Lazily created singleton that reads sign_data.json into a list of drawable ids, where position
 * is the sign index, and a map from drawable id to sign name. getRandomSignQuestions picks
 * distinct sign indexes and builds a three-choice question for each, with a random slot for the
 * right name. The four-argument getQuestionWithSign rebuilds such a question from stored slot and
 * indexes, which is how TestSavingManager restores sign tests.
 */
package miridex.kreszteszt.data_logic;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;

import miridex.kreszteszt.test_logic.SignTestQuestion;
import miridex.kreszteszt.test_logic.TestQuestion;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignDataBank {

    private static SignDataBank instance;

    /**
     * Position in this list is the sign index stored in saved tests.
     */
    ArrayList<Integer> signResources;

    /**
     * Keyed by drawable id. If two entries resolve to the same id, the later name overwrites the
     * earlier one.
     */
    HashMap<Integer,String> signMap;

    Random random;

    private SignDataBank(Context context) {
        signResources = new ArrayList<>();
        signMap = new HashMap<>();
        random = new Random();
        loadSigns(context);
    }

    public static SignDataBank getInstance(Context context){
        if(instance == null){
            instance = new SignDataBank(context);
        }
        return instance;
    }

    private void loadSigns(Context context){
        try {
            String json = TestDataLoader.readFromAssets(context,"sign_data.json");
            JSONArray array = new JSONObject(json).getJSONArray("array");

            for(int i = 0; i < array.length(); i++){
                JSONObject o = array.getJSONObject(i);
                String signName = o.getString(MyConstants.KERDES);
                int signId = TestDataLoader.getDrawableResFromName(context,o.getString(MyConstants.KEP));
                signResources.add(signId);
                signMap.put(signId,signName);
            }
        } catch (IOException | JSONException e) {
            Log.d("DEBUG", "Error while loading sign databank: " + e.getMessage());
        }

    }


    public TestQuestion[] getRandomSignQuestions(int count){
        ArrayList<Integer> questionIndexes = new ArrayList<>();

        // Retries until count distinct signs are chosen, so count must not exceed the number of
        // signs. The draw is already random, so no shuffle follows.
        while(questionIndexes.size() < count){
            int number = random.nextInt(signResources.size());
            if(!questionIndexes.contains(number)){
                questionIndexes.add(number);
            }
        }
        TestQuestion[] ret = new TestQuestion[count];
        for(int i = 0; i < count; i++){
            ret[i] = getQuestionWithSign(questionIndexes.get(i));
        }

        return ret;
    }

    /**
     * Puts the correct name in a random slot from 0 to 2 and fills the other slots with names of
     * other signs, each differing from the names already placed. additionNums records the chosen
     * signs in slot order so a saved test can be rebuilt identically. At least two signs with other
     * names must exist.
     */
    private SignTestQuestion getQuestionWithSign(int index){
        int imageId = signResources.get(index);
        String correctAnswer = signMap.get(imageId);
        int correctAnswerNum = random.nextInt(3);
        String[] answers = new String[3];
        answers[correctAnswerNum] = correctAnswer;
        int[] additionNums = {-1,-1};

        for(int i = 0; i < answers.length; i++){
            while(answers[i] == null){
                int number = random.nextInt(signResources.size());
                String potentialAnswer = signMap.get(signResources.get(number));
                // Excludes the sign itself by index, and any name already in a slot. So two signs
                // sharing a name cannot both appear, and the correct name is never repeated.
                if(number != index && !Arrays.asList(answers).contains(potentialAnswer)){
                    answers[i] = potentialAnswer;
                    if(additionNums[0] == -1){
                        additionNums[0] = number;
                    }else{
                        additionNums[1] = number;
                    }
                }
            }
        }
        return new SignTestQuestion(answers,correctAnswerNum,imageId,index,additionNums);
    }

    /**
     * Inverse of the private overload: it fills the empty slots left to right with the names of
     * firstNum then secondNum. Example: correctAnswerNum 0, firstNum 12, secondNum 40 puts sign
     * 12's name in slot 1 and sign 40's in slot 2. Names are not re-checked for uniqueness.
     */
    public SignTestQuestion getQuestionWithSign(int correctAnswerNum, int signIndex, int firstNum, int secondNum){
        int imageId = signResources.get(signIndex);
        String correctAnswer = signMap.get(imageId);
        String[] answers = new String[3];
        int[] additionNums = {firstNum,secondNum};

        answers[correctAnswerNum] = correctAnswer;
        int j = 0;
        for(int i = 0; i < answers.length; i++){
            if(answers[i] == null){
                answers[i] = signMap.get(signResources.get(additionNums[j]));
                j++;
            }
        }

        return new SignTestQuestion(answers,correctAnswerNum,imageId,signIndex,additionNums);
    }


}
