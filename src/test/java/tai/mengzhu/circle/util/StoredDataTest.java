/*
 * Checks the app's stored data through its DAOs and entity classes. It covers the data.db file
 * that DataDao opens, its paged subject queries and state updates, the asset images that BizhiDao
 * lists, the fixed level list, the built-in question and riddle lists, and a Parcel round trip for
 * HomeSubModel and SubjectModel.
 */
package tai.mengzhu.circle.util;

import static org.junit.Assert.*;

import android.graphics.BitmapFactory;
import android.os.Parcel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tai.mengzhu.circle.entity.BzModel;
import tai.mengzhu.circle.entity.DataModel;
import tai.mengzhu.circle.entity.HomeSubModel;
import tai.mengzhu.circle.entity.QueEntity;
import tai.mengzhu.circle.entity.QueModel;
import tai.mengzhu.circle.entity.SubjectModel;

@RunWith(RobolectricTestRunner.class)
public class StoredDataTest {

    /**
     * Reads the home rows in order and asserts that their ids run 1, 2, 3 and so on with no gaps,
     * so list index i is row id i + 1.
     */
    private static List<Integer> states() {
        List<Integer> states = new ArrayList<>();
        for (HomeSubModel model : DataDao.loadHomeSubModels()) {
            assertEquals(states.size() + 1, model.id);
            states.add(model.state);
        }
        return states;
    }

    @Test
    public void dataDaoReadsPagesAndUpdatesTheShippedDatabase() {
        assertEquals(List.of(1, 0, 0, 0, 0), states());
        // After one load, data.db exists in the app's database directory.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("data.db").exists());
        // The first argument is the new state and the second is the row id: id 3, at index 2,
        // becomes state 2.
        DataDao.updateHomeSubState(2, 3);
        assertEquals(List.of(1, 0, 2, 0, 0), states());
        // An id with no row, here 6, changes nothing and throws nothing.
        DataDao.updateHomeSubState(1, 6);
        assertEquals(List.of(1, 0, 2, 0, 0), states());

        // Pages hold three subjects each. Page 0 starts at id 1 and page 2 holds only ids 7 and 8,
        // so page 3 is empty.
        List<SubjectModel> first = DataDao.loadSubjects(0);
        assertEquals(3, first.size());
        assertEquals(1, first.get(0).id);
        assertNotNull(first.get(0).answer);
        assertNotNull(first.get(0).content);
        assertEquals(List.of(7L, 8L), DataDao.loadSubjects(2).stream().map(s -> s.id).collect(Collectors.toList()));
        assertTrue(DataDao.loadSubjects(3).isEmpty());
    }

    @Test
    public void bizhiDaoListsImagesThatShipWithTheApp() throws Exception {
        List<BzModel> models = BizhiDao.loadBzModels();
        assertEquals(3, models.size());
        for (BzModel model : models) {
            assertTrue(model.img.startsWith("file:///android_asset/"));
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(model.img.substring(22))) {
                assertNotNull(BitmapFactory.decodeStream(in));
            }
        }
        // A second call still returns three models, not a list grown by the first call.
        assertEquals(3, BizhiDao.loadBzModels().size());
    }

    @Test
    public void levelsAndEntities() {
        List<DataModel> levels = LevelRepository.getLevels();
        String[] titles = {"入门", "简单", "普通", "困难", "大师"};
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], levels.get(i).title);
            // Difficulty is ten times the level's position, from 10 for the first to 50 for the
            // last; the screen test uses it as the most cells a puzzle hides.
            assertEquals(10 * (i + 1), levels.get(i).difficulty);
        }
        // Every call returns the same list object.
        assertSame(levels, LevelRepository.getLevels());
        assertEquals(5, levels.size());
        assertEquals(0, levels.get(0).getItemType());
        // The last constructor argument sets the item type, here 4.
        assertEquals(4, new DataModel("t", "a", "b", "c", "text", 4).getItemType());

        List<QueEntity> questions = QueEntity.getData();
        assertEquals(20, questions.size());
        for (int i = 0; i < 20; i++) {
            QueEntity question = questions.get(i);
            assertEquals(i + 1, question.ID);
            // None of the built-in questions has a type that marks it as judge, single or multi.
            assertFalse(question.isJudge() || question.isSingle() || question.isMulti());
        }
        QueEntity judge = new QueEntity(21, "", "q", "对", "错", "", null, "A");
        assertTrue(judge.isJudge());
        // Setting Type to 2 makes the question single only, and setting it to 3 makes it multi
        // only.
        judge.Type = 2;
        assertTrue(judge.isSingle() && !judge.isMulti());
        judge.Type = 3;
        assertTrue(judge.isMulti() && !judge.isSingle());

        List<QueModel> riddles = QueModel.getData();
        assertEquals(20, riddles.size());
        assertEquals(20, riddles.get(19).id);
        assertEquals("西瓜", riddles.get(0).daan);
    }

    @Test
    public void modelsComeBackWholeFromAParcel() {
        HomeSubModel home = new HomeSubModel();
        home.id = 7;
        home.type = 2;
        home.state = 1;
        Parcel parcel = Parcel.obtain();
        home.writeToParcel(parcel, 0);
        // Rewinds the parcel so the creator reads from the start.
        parcel.setDataPosition(0);
        HomeSubModel homeCopy = HomeSubModel.CREATOR.createFromParcel(parcel);
        assertEquals(List.of(7L, 2L, 1L), List.of(homeCopy.id, (long) homeCopy.type, (long) homeCopy.state));

        // Runs once with an answer and once with null, so a missing answer must also come back as
        // null.
        for (String answer : new String[]{"谜底", null}) {
            SubjectModel subject = new SubjectModel();
            subject.id = 9;
            subject.answer = answer;
            subject.content = "谜面";
            subject.isPass = 1;
            parcel = Parcel.obtain();
            subject.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            SubjectModel copy = SubjectModel.CREATOR.createFromParcel(parcel);
            assertEquals(9, copy.id);
            assertEquals(answer, copy.answer);
            assertEquals("谜面", copy.content);
            assertEquals(1, copy.isPass);
        }
    }
}
