package miridex.kreszteszt.test_logic;

import android.content.Context;

import java.util.Arrays;

import miridex.kreszteszt.data_logic.QuestionDataBank;
import miridex.kreszteszt.data_logic.SignDataBank;
import miridex.kreszteszt.main_graphic_elements.QuestionDialog;

/*
* Klassen, die Fragen des Tests behaltet, bei Prüfen hilft
*
*  */
public class TestQuestionPack implements QuestionPack{

    TestQuestion [] questions;
    TestResult.Result [] results;
    int [] answers;
    int questionsNum;
    int currentIndex;

    /* Konstruktor
    *
    * Bekommt die Zahl der Fragen, bildet Fragenarray entsprechendem Größe
    * Ergebnisliste und Antwortliste wird auch gebaut
    * Standardmäßig Index ist 0
    * @param questionNumber Zahl der Fragen
    *  */
    public TestQuestionPack (int questionNumber){
        // The size is fixed here, and the results and answers arrays keep this length for the life
        // of the pack.
        questionsNum = questionNumber;
        questions = new TestQuestion[questionsNum];
        results = new TestResult.Result[questionsNum];
        answers = new int [questionsNum];
        for (int i = 0; i < answers.length; i++){
            // -1 marks an unanswered question, and buildResults maps -1 to UNDEFINED, so real
            // answer indices must not be -1.
            answers[i] = -1;
        }
    }

    /*
    * Lädt Fragen und so es bereitet auf
    * Fragen werden zufällig aus verfügbaren ausgewählt
    * Ergebnisse werden auf undefiniert gesetzt, Antworten des vorigen Tests werden gelöscht
    * @param context Nötiges Objekt für Datenbanken
    * @param mode Erwünschtes Test-mode Krsz oder Tabla
    * */
    public void initializeQuestionPack (Context context, QuestionDialog.Mode mode){
        setAllResultsUndefined();
        Arrays.fill(answers, -1);
        // This replaces the questions array allocated in the constructor with the one the data
        // bank returns.
        loadRandomQuestions(context, mode);
        // The index returns to the first question on every new test.
        currentIndex = 0;
    }

    /*
    * Standardschnittstelle des Interfaces
    * Methoden sind in dem Interface bescheiben
    * */
    @Override
    public int getRightAnswerCount() {
        return countInResults(TestResult.Result.RIGHT);
    }
    @Override
    public int getWrongAnswerCount() {
        return countInResults(TestResult.Result.WRONG);
    }
    @Override
    public TestQuestion getCurrentQuestion() {
        // currentIndex is never clamped by incrementIndex or decrementIndex, so callers must keep
        // it within 0..questionsNum-1 or this throws ArrayIndexOutOfBoundsException.
        return questions[currentIndex];
    }
    @Override
    public int getAnswer (int questionNum){
        return answers[questionNum];
    }
    @Override
    public int getIndex() {
        return currentIndex;
    }
    @Override
    public int getQuestionCount() {
        return questionsNum;
    }
    @Override
    public TestQuestion getQuestion(int questionIndex) {
        return questions[questionIndex];
    }
    @Override
    public TestResult.Result getResult(int questionIndex) {
        return results[questionIndex];
    }
    @Override
    public void incrementIndex() {
        currentIndex ++;
    }
    @Override
    public void decrementIndex() {
        currentIndex --;
    }
    @Override
    public void setCurrentAnswer(int answerIndex) {
        // The answer is stored first, and the result is graded immediately against
        // correctAnswerNum.
        answers[currentIndex] = answerIndex;
        int correctIndex = getCurrentQuestion().correctAnswerNum;
        // Wenn die richtige Antwort gewählt wurde
        if (answerIndex == correctIndex){
            setCurrentAnswerRight();
        }
        // Wenn eine falsche Antwort gewählt wurde
        else {
            setCurrentAnswerWrong();
        }
    }
    @Override
    public int getFilledQuestionsCount() {
        int count = 0;
        for (int i = 0; i < results.length; i++){
            // Any question that is not UNDEFINED counts as filled, whether it is right or wrong.
            if (results[i] != TestResult.Result.UNDEFINED) count ++;
        }
        return count;
    }
    @Override
    public int getEarnedPoints() {
        int earnedPoint = 0;
        for (int i = 0; i < results.length; i ++){
            if (results[i] == TestResult.Result.RIGHT){
                TestQuestion question = getQuestion(i);
                int questionPoint = question.getPoints();
                earnedPoint += questionPoint;
            }
        }
        return earnedPoint;
    }
    @Override
    public int getAllPoints() {
        int allPoint = 0;
        for (int i = 0; i < results.length; i++){
            // Only answered questions add to the total, so the percentage is relative to what was
            // answered. For example, answered questions worth 1, 2 and 2 give 5 points in all.
            if (results[i] != TestResult.Result.UNDEFINED) {
                TestQuestion question = getQuestion(i);
                allPoint += question.getPoints();
            }
        }
        return allPoint;
    }
    @Override
    public int getEarnedPointsPercent() {
        int allPointsCount = getAllPoints();
        int earnedPoints = getEarnedPoints();
        // With nothing answered this is 0.0/0.0 = NaN, and Math.round(NaN) returns 0. Example: 3
        // earned of 5 gives 60, and 7 of 9 gives 77.78, which rounds to 78.
        return (int) Math.round((double) earnedPoints / allPointsCount * 100.0);
    }

    /*
    * Setzt die mitgegebene Frage laut dem mitgegebenen Index
    * @param questionIndex Iindex der Frage in der Liste
    * @param question Frage, die gesetzt werden soll
    * */
    public void setQuestion (int questionIndex, TestQuestion question){
        this.questions[questionIndex] = question;
    }
    /*
    * Setzt die Antwort zu der Frage, die auf dem mitgegebenen Index liegt
    * @param questionNumber Nummer der Frage, die ausgewählt werden soll. Liegt auf diesen Index
    * @param answer Erwünschte Antwort
    * */
    public void setAnswer (int questionNumber, int answer){
        answers [questionNumber] = answer;
    }
    /*
    * Setzt den derzeitigen Index
    * @param index Der gesuchte Index
    * */
    public void setCurrentIndex (int index){
        currentIndex = index;
    }
    /*
    * Bildet das Ergebnis zu der Frage laut dem mitgegebenen Index
    * @param result Das erwendete Ergebnis (RIGHT, WRONG, UNDEFINED ...)
    * @param questionNumber Nummer der Frage, die ausgewählt werden soll. Liegt auf diesen Index
    * */
    public void setResult (TestResult.Result result, int questionNumber){
        results[questionNumber] = result;
    }
    /*
    * Setzt alle Ergebnisse auf UNDEFINED
    * Es wird nach einem neuenTest auf undefined sein
     * */
    private void setAllResultsUndefined(){
        for (int i = 0; i < results.length; i++){
            results[i] = TestResult.Result.UNDEFINED;
        }
    }
    /*
    * Läst in Ergebnisliste die gesuchte Art
    * @param result Die gesuchte Ergebnis-art
    * @return Anzahl der gesuchten Art
    * */
    private int countInResults (TestResult.Result result){
        int count = 0;
        for (TestResult.Result each : results){
            if (each == result) count ++;
        }
        return count;
    }
    /*
    * Setzt das Ergebnis der aktuellen Frage auf richtig
     * */
    private void setCurrentAnswerRight (){
        results[currentIndex] = TestResult.Result.RIGHT;
    }
    /*
    * Setzt das Ergebnis der aktuellen Frage auf falsch
     * */
    private void setCurrentAnswerWrong (){
        results[currentIndex] = TestResult.Result.WRONG;
    }
    /*
    * Lädt Fragen auf, oder Bereich-Fragen oder Verkehrszeichen-Fragen laut dem Teszt-Dialog-Mode
    * @param context Für Daten banken, nötiges object
    * @param mode Für welchen gibt es bereich, oder Zeichen Question?
    * */
    private void loadRandomQuestions (Context context, QuestionDialog.Mode mode){
        // A mode other than TABLA or KRESZ leaves questions unchanged, which is still the
        // constructor's array of nulls on a fresh pack.
        switch (mode){
            case TABLA:
                questions = SignDataBank.getInstance(context).getRandomSignQuestions(questionsNum);
                break;

            case KRESZ:
                questions = QuestionDataBank.getInstance(context).getRandomQuestions(questionsNum);
                break;
        }
    }

    /* Bildet die Ergebnisse aus den Antworten der Fragenliste,
     * Muss Fragenliste vorbereitet sein, am besten durch
     * initializeQuestionPack() methode */
    @Override
    public void buildResults(){
        for (int i = 0; i < questionsNum; i++) {
            // This overwrites every result, including any set through setResult or
            // setCurrentAnswer, using only the answers array.
            results[i] = (answers[i] == -1)?
                    TestResult.Result.UNDEFINED:
                    (answers[i] == getQuestion(i).correctAnswerNum)?
                            TestResult.Result.RIGHT:
                            TestResult.Result.WRONG;
        }
    }
}
