package abc.vm.taskmanager.Memorizer.Bean;

import java.util.ArrayList;

/**
 * One date section of the main list, such as "Today", with the tasks that fall in it.
 */
public class SectionModel {
    private String sectionLabel;
    private ArrayList<BeanNewTask> itemArrayList;

    public SectionModel(String sectionLabel, ArrayList<BeanNewTask> itemArrayList) {
        this.sectionLabel = sectionLabel;
        this.itemArrayList = itemArrayList;
    }

    public String getSectionLabel() {
        return sectionLabel;
    }

    public ArrayList<BeanNewTask> getItemArrayList() {
        return itemArrayList;
    }
}
