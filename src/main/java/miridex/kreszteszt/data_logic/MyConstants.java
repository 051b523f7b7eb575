/*
 * Holds shared string keys for saved-test JSON and preferences, and the field names read from the
 * question and sign assets. It also fixes the index range of three-point questions and how many of
 * them a test of a given size gets.
 */
package miridex.kreszteszt.data_logic;

public class MyConstants {

    public static final String SAVED_SIGN_TEST_NAME = "tabla_teszt";
    public static final String SAVED_KRESZ_TEST_NAME = "kresz_teszt";

    public static final String QUESTION_COUNT = "kerdesek";
    public static final String ACTUAL_QUESTION = "aktualis_kerdes";
    public static final String ANSWERS = "valasz_kerdesre";
    public static final String QUESTION_NUMBERS = "kerdesek_szamai";
    public static final String RIGHT_ANSWER = "tabla_jo_valasz";
    public static final String QUESTION_INDEX = "valasz_tabla";
    public static final String FIRST_CHOOSE_INDEX = "elso_rossz_tabla";
    public static final String SECOND_CHOOSE_INDEX = "masodik_rossz_tabla";

    public static final String ACTUAL_MENU = "menu";

    public static final String KERDES = "kerdes";
    public static final String VALASZ1 = "valasz1";
    public static final String VALASZ2 = "valasz2";
    public static final String VALASZ3 = "valasz3";
    public static final String JO_VALASZ = "helyesValasz";
    public static final String KEP = "kep";

    /**
     * The range is half-open: index 550 is included and 709 is not, giving 159 indexes. Both
     * isInThreePointQuestionRange and the random pick in QuestionDataBank use it that way.
     */
    public static final int THREE_POINTS_QUESTIONS_STARTER_INDEX = 550;
    public static final int THREE_POINTS_QUESTIONS_END_INDEX = 709;
    public enum Menu{
        MAIN_MENU,
        SINGLE_MODE
    }

    /**
     * Only the listed sizes get three-point questions, e.g. 10→2, 55→10, 100→20. Any other count
     * yields 0, so every question is then drawn from outside the three-point range.
     */
    public static int getThreePointQuestionCount(int questionCount){
        switch(questionCount){
            case 10:
                return 2;
            case 20:
                return 4;
            case 30:
                return 6;
            case 40:
                return 8;
            case 55:
                return 10;
            case 75:
                return 15;
            case 100:
                return 20;
            default:
                return 0;
        }
    }

    public static boolean isInThreePointQuestionRange(int qIndex){
        return qIndex >= THREE_POINTS_QUESTIONS_STARTER_INDEX && qIndex < THREE_POINTS_QUESTIONS_END_INDEX;
    }

}
