/*
 * Feeds JsonParser bodies shaped like the server's and checks the beans and maps it returns, with
 * one test per response shape and one for empty and broken bodies. The parser comes from
 * getInstance with the Robolectric application, so the class runs under RobolectricTestRunner.
 * Bodies are written with single quotes and turned into JSON by json(). The list parsers return a
 * HashMap holding a total and a list under keys such as "sportList", "topicList" and
 * "myorderList", which the tests cast back with unchecked casts.
 */
package com.solvatro.app.ejianlian.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solvatro.app.ejianlian.bean.ArchiveDetailBean;
import com.solvatro.app.ejianlian.bean.LessonBean;
import com.solvatro.app.ejianlian.bean.OrderDetailBean;
import com.solvatro.app.ejianlian.bean.SportBean;
import com.solvatro.app.ejianlian.bean.TopicBean;
import com.solvatro.app.ejianlian.bean.TopicCategoryBean;
import com.solvatro.app.ejianlian.bean.UserBean;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * JsonParser on bodies in the form the server sends, grouped by response shape.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {
    /**
     * JUnit makes a new test-class instance for each test, and each instance reads the parser
     * through getInstance.
     */
    private final JsonParser parser = JsonParser.getInstance(RuntimeEnvironment.getApplication());

    /** Writes a JSON body with ' for ". */
    private static String json(String body) {
        // Every single quote becomes a double quote, so a body cannot hold a literal '; a \' in
        // the text becomes \", an escaped quote inside a JSON string, as the topic test uses.
        return body.replace('\'', '"');
    }

    @Test
    @SuppressWarnings("unchecked")
    public void sportListReadsItemsAndTotal() {
        HashMap<String, Object> map = parser.parseSportList(json("{'total':21,'data':[{'id':1,"
                + "'image':'http://files.example/s1.jpg','title':'瑜伽','starName':'中级','starNum':3,"
                + "'keyWords':['塑形','减脂'],'contentStr':'...',"
                + "'contentImages':['http://files.example/c1.jpg','http://files.example/c2.jpg']}]}"));
        // The total comes back as an Integer, so it equals 21 only when compared against an int.
        assertEquals(21, map.get("total"));
        List<SportBean> sports = (List<SportBean>) map.get("sportList");
        assertEquals(1, sports.size());
        SportBean sport = sports.get(0);
        // The id is read as a long.
        assertEquals(1L, sport.getId());
        assertEquals("瑜伽", sport.getTitle());
        assertEquals(3, sport.getStarNum());
        // The keyWords array becomes the keyword list, in the same order.
        assertEquals(Arrays.asList("塑形", "减脂"), sport.getKeyword());
        assertEquals(Arrays.asList("http://files.example/c1.jpg", "http://files.example/c2.jpg"),
                sport.getContentImage());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void arrayInStringFieldsAreSplit() {
        // a real array (Android writes "/" as "\/") and the same text sent as a string
        List<TopicBean> topics = (List<TopicBean>) parser.parseTopicList(json("{'data':[{'id':55,"
                + "'content':'今天练腿','likeNum':3,'uid':1001,'nickName':'张三','cid':3,"
                + "'categoryTitle':'健身打卡','isLike':true,"
                + "'images':['http://files.example/t1.jpg','http://files.example/t2.jpg']},"
                + "{'id':56,'images':'[\\'http://files.example/t3.jpg\\']'}]}")).get("topicList");
        TopicBean topic = topics.get(0);
        assertEquals(55L, topic.getTopicId());
        assertEquals(3, topic.getPraiseNum());
        assertTrue(topic.isPraise());
        assertEquals(1001L, topic.getUser().getUserId());
        assertEquals("张三", topic.getUser().getUserName());
        assertEquals(Arrays.asList("http://files.example/t1.jpg", "http://files.example/t2.jpg"),
                topic.getTopicImage());
        // The second topic's images arrive as a string holding a JSON array, and they are split
        // into the same list form as a real array.
        assertEquals(Collections.singletonList("http://files.example/t3.jpg"), topics.get(1).getTopicImage());

        // an empty array: no keyword
        LessonBean lesson = parser.parseLessonFromJson(json("{'keyWords':[]}"));
        // An empty keyWords array gives an empty list, not null, both for a lesson and for a
        // sport.
        assertTrue(lesson.getKeyWords().isEmpty());
        SportBean sport = parser.parseSportFromJson(json("{'keyWords':[]}"));
        assertTrue(sport.getKeyword().isEmpty());
    }

    @Test
    public void lessonDetailReadsPropertiesAndContentImages() {
        LessonBean lesson = parser.parseLessonFromJson(json("{'id':7,'title':'开公体验课','price':99.5,"
                + "'personNum':12,'keyWords':['团课','减脂'],'address':'某路1号',"
                + "'property':[{'icon':{'@1080':'http://files.example/i.png'},'value':'60分钟'}],"
                + "'contentStr':'...','contentImages':['http://files.example/d.jpg']}"));
        assertEquals(7L, lesson.getId());
        // The price 99.5 is read as a float and compared exactly, with a delta of 0.
        assertEquals(99.5f, lesson.getPrice(), 0f);
        assertEquals(12, lesson.getPersonNum());
        assertEquals("某路1号", lesson.getAddress());
        assertEquals(Arrays.asList("团课", "减脂"), lesson.getKeyWords());
        assertEquals(1, lesson.getProperty().size());
        // The icon is an object keyed "@1080", and its value is taken as the property's icon URL.
        assertEquals("http://files.example/i.png", lesson.getProperty().get(0).getIcon());
        assertEquals("60分钟", lesson.getProperty().get(0).getValue());
        assertEquals(Collections.singletonList("http://files.example/d.jpg"), lesson.getContentImages());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void orderListReadsStatusAndDates() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is fixed so the epoch-ms dates format the same on any machine; the
        // finally block restores it for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // the second order has a date that is no epoch-ms number: it is left out
            HashMap<String, Object> map = parser.parseOrderList(json("{'total':2,'list':[{'id':31,"
                    + "'orderNo':'E201604010001','title':'自由健','payment':'30.00','status':2,"
                    + "'statusName':'已付款','type':'courseOrder','createDate':1459476000000,"
                    + "'lastUpdate':1459476000000,'cid':7,'startTime':'08:00','endTime':'09:00',"
                    + "'day':'20160401'},{'id':32,'type':'productOrder','createDate':'2016-04-01'}]}"));
            assertEquals(2, map.get("total"));
            List<OrderDetailBean> orders = (List<OrderDetailBean>) map.get("myorderList");
            // Only order 31 is in the list, while the total is still 2, read from the body's field
            // rather than counted.
            assertEquals(1, orders.size());
            OrderDetailBean order = orders.get(0);
            assertEquals(31, order.getOrderId());
            assertEquals(2, order.getOrderStatus());
            assertEquals("已付款", order.getStatusName());
            assertEquals("courseOrder", order.getOrderType());
            assertEquals(7L, order.getLessonId());
            // 1459476000000 ms is 02:00 UTC on 1 April 2016, which shows as 10:00 in Shanghai
            // (UTC+8).
            assertEquals("2016-04-01 10:00", order.getCreateDate());
            assertEquals("2016-04-01  ", order.getDay());
            assertEquals("08:00", order.getStartTime());
            assertEquals("09:00", order.getEndTime());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void archiveDetailReadsScoresAndTotalPoints() {
        HashMap<String, Object> map = parser.parseArchiveDetailList(json("{'totalPoints':14,"
                + "'scores':[{'id':1,'score':2,'text':'深蹲'},{'id':2,'score':3,'text':'跨栏步'}]}"));
        // This total is a Long, unlike the Integer totals of the list parsers.
        assertEquals(14L, map.get("totalPoints"));
        List<ArchiveDetailBean> scores = (List<ArchiveDetailBean>) map.get("archiveList");
        assertEquals(2, scores.size());
        assertEquals(2, scores.get(1).getId());
        assertEquals(3, scores.get(1).getScore());
        // The score's "text" field is read as its description.
        assertEquals("跨栏步", scores.get(1).getDescription());
    }

    @Test
    public void userProfileAndUserInfo() {
        UserBean profile = parser.parseUserProfile(json("{'id':1001,'nickName':'张三',"
                + "'avatar':'http://files.example/a.jpg','sex':'男','birthday':'1990-01-01',"
                + "'telephone':'13800000000','balance':'50.00'}"));
        assertEquals(1001L, profile.getUserId());
        assertEquals("张三", profile.getUserName());
        assertEquals("http://files.example/a.jpg", profile.getUserIcon());
        assertEquals("1990-01-01", profile.getBirthday());
        assertEquals("13800000000", profile.getTelephone());
        // The profile parser leaves the balance null even though the body has one.
        assertNull(profile.getBalance());

        // the user info reads the balance too, a number as well as a string
        UserBean user = parser.parseUserFromJson(json("{'id':1001,'shareDevice':'QQ','balance':50.5}"));
        // The "shareDevice" field is read as the share platform.
        assertEquals("QQ", user.getSharePlat());
        // A numeric balance of 50.5 comes back as the string "50.5".
        assertEquals("50.5", user.getBalance());
    }

    @Test
    public void topicCategoriesComeAsBareArray() {
        // The body is a bare top-level array, not an object wrapping one.
        List<TopicCategoryBean> categories = parser.parseTopicCategoryList(json("[{'id':3,"
                + "'image':{'@1080':'http://files.example/cat.png'},'title':'健身打卡','summary':'每日打卡',"
                + "'personNum':120},{'id':4,'title':'饮食'}]"));
        assertEquals(2, categories.size());
        TopicCategoryBean category = categories.get(0);
        assertEquals(3L, category.getTopicCateId());
        assertEquals("http://files.example/cat.png", category.getTopicCateICon());
        assertEquals("健身打卡", category.getTopicTitle());
        assertEquals("每日打卡", category.getSummary());
        assertEquals(120, category.getPersonNum());
        // The second category has only an id and a title; only its title is checked.
        assertEquals("饮食", categories.get(1).getTopicTitle());

        // An object body where a bare array is expected gives null.
        assertNull(parser.parseTopicCategoryList(json("{'data':[{'id':3}]}")));
    }

    @Test
    public void emptyAndMalformedBodies() {
        // An empty body gives null from each of these parsers.
        assertNull(parser.parseSportList(""));
        assertNull(parser.parseTopicList(""));
        assertNull(parser.parseLessonFromJson(""));
        assertNull(parser.parseOrderList(""));
        assertNull(parser.parseArchiveDetailList(""));
        assertNull(parser.parseUserProfile(""));
        assertNull(parser.parseTopicCategoryList(""));

        String broken = "{\"data\":[";
        assertNull(parser.parseSportList(broken));
        assertNull(parser.parseTopicList(broken));
        assertNull(parser.parseLessonFromJson(broken));
        assertNull(parser.parseOrderList(broken));
        assertNull(parser.parseOrderDetailFromJson(broken));
        assertNull(parser.parseTopicCategoryList(broken));
        // For a broken body, the archive parser returns an empty map rather than null.
        assertTrue(parser.parseArchiveDetailList(broken).isEmpty());
        // the profile bean is made before the body is read
        UserBean profile = parser.parseUserProfile(broken);
        assertNotNull(profile);
        // The profile's id stays at the default 0, since nothing was read into it.
        assertEquals(0L, profile.getUserId());

        // a page without items still hands on an empty list (so a refresh clears the old rows)
        assertTrue(((List<?>) parser.parseLessonList("{\"data\":[]}").get("lessonList")).isEmpty());
    }
}
