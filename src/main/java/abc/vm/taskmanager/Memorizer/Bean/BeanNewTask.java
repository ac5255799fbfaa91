/*
 * Carries one row of the INS_Task table between DB_NewTaskAdd and its callers. When reading,
 * DB_NewTaskAdd fills every field except disDay from a cursor. When inserting, it writes every
 * field except ntTaskID and disDay, because insertData picks the ID itself. Date and time are kept
 * twice, as the text fields ntDate and ntTime and as separate integer parts, and nothing checks
 * that the two agree. The no-argument constructor leaves strings null and numbers zero until the
 * setters run.
 */
package abc.vm.taskmanager.Memorizer.Bean;

public class BeanNewTask {
    /**
     * Kept as text even though the table ID is an integer; DB_NewTaskAdd reads it with getString.
     */
    private String ntTaskID;
    private String ntTitle;
    private int ntTypeID;
    private String ntTime;
    private String ntDate;
    private String ntDescription;
    private String ntRemarks;
    private String ntTimeZone;
    private String ntType;
    private int ntMonth;
    private int ntYear;
    private int ntDay;

    public String getDisDay() {
        return disDay;
    }

    public void setDisDay(String disDay) {
        this.disDay = disDay;
    }

    /**
     * DB_NewTaskAdd never writes this to the table or reads it back, so it lives only in memory
     * and is null on every bean that helper returns.
     */
    private String disDay;


    private int ntHour;
    private int ntMinute;
    /**
     * A value of 1 marks a finished task: DB_NewTaskAdd lists and bulk-deletes exactly the rows
     * whose isFinish is 1.
     */
    private int ntIsFinish;

    public BeanNewTask() {
    }

    public String getNtType() {
        return ntType;
    }

    public void setNtType(String ntType) {
        this.ntType = ntType;
    }

    /**
     * Takes disDay between ntType and the integer date parts, so positional callers must keep that
     * order; an ntTaskID set here is ignored by insertData.
     */
    public BeanNewTask(String ntTaskID,String ntTitle, int ntTypeID, String ntTime, String ntDate, String ntDescription, String ntRemarks
            , String ntTimeZone, String ntType, String disDay, int ntMonth, int ntYear, int ntDay, int ntHour, int ntMinute, int ntIsFinish) {
        this.ntTaskID=ntTaskID;
        this.ntTitle = ntTitle;
        this.ntTypeID = ntTypeID;
        this.ntTime = ntTime;
        this.ntDate = ntDate;
        this.ntDescription = ntDescription;
        this.ntRemarks = ntRemarks;
        this.ntTimeZone = ntTimeZone;
        this.ntType = ntType;
        this.disDay = disDay;
        this.ntMonth = ntMonth;
        this.ntYear = ntYear;
        this.ntDay = ntDay;
        this.ntHour = ntHour;
        this.ntMinute = ntMinute;
        this.ntIsFinish = ntIsFinish;
    }

    public int getNtIsFinish() {
        return ntIsFinish;
    }

    public void setNtIsFinish(int ntIsFinish) {
        this.ntIsFinish = ntIsFinish;
    }

    public String getNtTaskID() {
        return ntTaskID;
    }

    public void setNtTaskID(String ntTaskID) {
        this.ntTaskID = ntTaskID;
    }

    public String getNtTitle() {
        return ntTitle;
    }

    public void setNtTitle(String ntTitle) {
        this.ntTitle = ntTitle;
    }

    public int getNtTypeID() {
        return ntTypeID;
    }

    public void setNtTypeID(int ntTypeID) {
        this.ntTypeID = ntTypeID;
    }

    public String getNtTime() {
        return ntTime;
    }

    public void setNtTime(String ntTime) {
        this.ntTime = ntTime;
    }

    public String getNtDate() {
        return ntDate;
    }

    public void setNtDate(String ntDate) {
        this.ntDate = ntDate;
    }

    public String getNtDescription() {
        return ntDescription;
    }

    public void setNtDescription(String ntDescription) {
        this.ntDescription = ntDescription;
    }

    public String getNtRemarks() {
        return ntRemarks;
    }

    public void setNtRemarks(String ntRemarks) {
        this.ntRemarks = ntRemarks;
    }

    public String getNtTimeZone() {
        return ntTimeZone;
    }

    public void setNtTimeZone(String ntTimeZone) {
        this.ntTimeZone = ntTimeZone;
    }



    public int getNtMonth() {
        return ntMonth;
    }

    public void setNtMonth(int ntMonth) {
        this.ntMonth = ntMonth;
    }

    public int getNtYear() {
        return ntYear;
    }

    public void setNtYear(int ntYear) {
        this.ntYear = ntYear;
    }

    public int getNtDay() {
        return ntDay;
    }

    public void setNtDay(int ntDay) {
        this.ntDay = ntDay;
    }

    public int getNtHour() {
        return ntHour;
    }

    public void setNtHour(int ntHour) {
        this.ntHour = ntHour;
    }

    public int getNtMinute() {
        return ntMinute;
    }

    public void setNtMinute(int ntMinute) {
        this.ntMinute = ntMinute;
    }

}
