/*
 * Turns JSON response text into the app's bean objects, and into HashMaps that pair lists of beans
 * with counts. Each public method first returns early on missing input, then parses the text with
 * org.json. It then passes each JSON object to a private builder that copies only fields that are
 * present and non-null, so absent fields keep the bean's defaults. List results are HashMaps under
 * fixed string keys that callers must read back by the same names. Errors are caught inside, and
 * depending on the method the result is null, an empty or partly filled result, or -1.
 */
package com.solvatro.app.ejianlian.util;

import android.content.Context;
import android.text.TextUtils;

import com.solvatro.app.ejianlian.bean.AppBean;
import com.solvatro.app.ejianlian.bean.AppointBean;
import com.solvatro.app.ejianlian.bean.AppointEndTimeBean;
import com.solvatro.app.ejianlian.bean.ArchiveBean;
import com.solvatro.app.ejianlian.bean.ArchiveDetailBean;
import com.solvatro.app.ejianlian.bean.CommentBean;
import com.solvatro.app.ejianlian.bean.HealthBean;
import com.solvatro.app.ejianlian.bean.LessonBean;
import com.solvatro.app.ejianlian.bean.LessonProperty;
import com.solvatro.app.ejianlian.bean.MessageBean;
import com.solvatro.app.ejianlian.bean.OrderDetailBean;
import com.solvatro.app.ejianlian.bean.SportBean;
import com.solvatro.app.ejianlian.bean.StoreBean;
import com.solvatro.app.ejianlian.bean.TopicBean;
import com.solvatro.app.ejianlian.bean.TopicCategoryBean;
import com.solvatro.app.ejianlian.bean.UserBean;
import com.solvatro.app.ejianlian.bean.WeChatBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json解析类
 * 
 */
public class JsonParser {
	/**
	 * The one shared parser; the class has no other fields, so every caller uses the same
	 * stateless instance.
	 */
	private static JsonParser instance = null;

	/**
	 * Creates the parser on the first call and returns that same object on every later call; the
	 * context argument is not stored.
	 */
	public static JsonParser getInstance(Context context) {
		if (instance == null) {
			instance = new JsonParser();
		}
		return instance;
	}

	/**
	 * 解析运动列表
	 * 
	 * @param jsonStr
	 * @return
	 */
	public HashMap<String, Object> parseSportList(String jsonStr) {
		// TextUtils.isEmpty also covers null, so null and "" both return null before parsing;
		// callers can tell an absent response from an empty map.
		if (jsonStr == null || TextUtils.isEmpty(jsonStr)) {
			return null;
		}
		// Possible keys are "sportList" (List<SportBean>) and "total" (Integer); each key is
		// present only when its JSON field is present and non-null.
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		try {
			JSONObject dataJson = new JSONObject(jsonStr);

			// isNull is true both for a missing key and for an explicit JSON null, so either case
			// skips the list and leaves "sportList" out of the map.
			if (!dataJson.isNull("data")) {
				List<SportBean> sportList = new ArrayList<SportBean>();
				JSONArray dataArray = dataJson.getJSONArray("data");
				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject sportJson = dataArray.getJSONObject(i);
					// parseSportBean returns a bean for any non-null object and swallows field
					// errors, so a malformed item still enters the list with only some fields set.
					SportBean sportBean = parseSportBean(sportJson);
					if (sportBean != null)
						sportList.add(sportBean);
				}
				dataMap.put("sportList", sportList);
			}

			if (!dataJson.isNull("total")) {
				// getInt accepts a number or a numeric string; any other value throws
				// JSONException, and the whole result becomes null even though the list was
				// already put.
				dataMap.put("total", dataJson.getInt("total"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Malformed text, a data field that is not an array, or an element that is not an
			// object all end here; any partly built map is discarded.
			return null;
		}
		return dataMap;
	}

	/**
	 * 
	 * 解析sportBean
	 * 
	 * @param sportJson
	 * @return
	 */
	private SportBean parseSportBean(JSONObject sportJson) {
		// Only a null object gives null; for every other input a bean comes back, filled as far as
		// parsing got before any error.
		if (sportJson == null) {
			return null;
		}
		SportBean sportBean = new SportBean();
		try {
			if (!sportJson.isNull("id")) {
				sportBean.setId(sportJson.getLong("id"));
			}
			if (!sportJson.isNull("image")) {
				sportBean.setImage(sportJson.getString("image"));
			}

			if (!sportJson.isNull("title")) {
				sportBean.setTitle(sportJson.getString("title"));
			}

			if (!sportJson.isNull("starName")) {
				sportBean.setStarName(sportJson.getString("starName"));
			}

			if (!sportJson.isNull("starNum")) {
				sportBean.setStarNum(sportJson.getInt("starNum"));
			}

			if (!sportJson.isNull("keyWords")) {
				// For an array value, getString returns the array's JSON text, e.g.
				// ["run","swim"], which the next steps unwrap by hand.
				String keyWordsStr = sportJson.getString("keyWords");

				// Removes every double quote: ["run","swim"] becomes [run,swim].
				keyWordsStr = keyWordsStr.replaceAll("\"", "");

				// Cuts the first and last characters, the brackets: [run,swim] becomes run,swim. A
				// value under two characters long after quote removal makes substring throw, and
				// the catch below keeps only the fields set before this point.
				keyWordsStr = keyWordsStr.substring(1,
						keyWordsStr.length() - 1);

				List<String> keyWords = new ArrayList<String>();
				// "[]" is left as an empty string, and splitting "" would give one empty item, so
				// this check yields an empty list instead.
				if (!TextUtils.isEmpty(keyWordsStr)) {
					// Items are not trimmed, so spaces after commas stay in the keywords, and a
					// keyword that itself held a comma becomes two items.
					String[] keyWordsArray = keyWordsStr.split(",");
					keyWords.addAll(Arrays.asList(keyWordsArray));
				}
				sportBean.setKeyWords(keyWords);
			}

			if (!sportJson.isNull("contentStr")) {
				sportBean.setContent(sportJson.getString("contentStr"));
			}

			if (!sportJson.isNull("contentImages")) {
				String contentImages = sportJson.getString("contentImages");

				// Quotes are removed before the backslashes and brackets; the three steps give the
				// same result in any order for array text.
				contentImages = contentImages.replaceAll("\"", "");

				// 替换掉json里面的转义字符
				contentImages = contentImages.replaceAll("\\\\", "");

				// The backslash regex removes every backslash, which undoes escapes such as \/ in
				// the rendered array text. Trace: ["p\/1.png","p\/2.png"] becomes
				// [p/1.png,p/2.png], then p/1.png,p/2.png, then two items.
				contentImages = contentImages.substring(1,
						contentImages.length() - 1);

				List<String> contentImagesList = new ArrayList<String>();

				// As with keywords, "[]" leaves an empty string and the list stays empty instead
				// of holding one blank entry.
				if (!TextUtils.isEmpty(contentImages)) {
					String[] contentImagesArray = contentImages.split(",");

					contentImagesList.addAll(Arrays.asList(contentImagesArray));
				}

				sportBean.setContentImage(contentImagesList);
			}

		} catch (Exception e) {
		}

		// Any exception is swallowed without logging, so a non-null input always returns a bean
		// even when later fields such as content were never reached.
		return sportBean;
	}

	/**
	 * 解析课程列表
	 * 
	 * @param lessonJson
	 * @return
	 */
	public HashMap<String, Object> parseLessonList(String lessonJson) {
		// Same early exit as the other list parsers: null or empty text gives null.
		if (lessonJson == null || TextUtils.isEmpty(lessonJson)) {
			return null;
		}
		// Only "lessonList" is put; unlike parseSportList, no "total" is read here.
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		try {
			JSONObject lessonJsons = new JSONObject(lessonJson);
			if (!lessonJsons.isNull("data")) {
				List<LessonBean> lessonList = new ArrayList<LessonBean>();
				JSONArray lessonArray = lessonJsons.getJSONArray("data");
				for (int i = 0; i < lessonArray.length(); i++) {
					JSONObject lessonObject = lessonArray.getJSONObject(i);
					// List items use the shorter parseLessonItem (id, image, title, price,
					// personNum, datetime, group, keywords); the full parseLessonBean also reads
					// address, property and content.
					LessonBean lessonBean = parseLessonItem(lessonObject);
					if (lessonBean != null) {
						lessonList.add(lessonBean);
					}
				}
				dataMap.put("lessonList", lessonList);
			}
		} catch (Exception e) {
			// Any exception, not only JSONException, is caught here and turns the whole result
			// into null.
			e.printStackTrace();
			return null;
		}
		return dataMap;

	}

	/**
	 * 解析课程item
	 * 
	 * @param lessonObject
	 * @return
	 */
	private LessonBean parseLessonItem(JSONObject lessonObject) {
		// A null element gives null and is skipped by the caller's null check; any other object
		// gives a bean.
		if (lessonObject == null) {
			return null;
		}
		LessonBean lessonBean = new LessonBean();
		try {
			if (!lessonObject.isNull("id")) {
				lessonBean.setId(lessonObject.getLong("id"));
			}
			if (!lessonObject.isNull("image")) {
				lessonBean.setImage(lessonObject.getString("image"));
			}
			if (!lessonObject.isNull("title")) {
				lessonBean.setTitle(lessonObject.getString("title"));
			}
			if (!lessonObject.isNull("price")) {
				// Price is read as a double and narrowed to float, so a value such as 19.99 is
				// kept as the nearest float rather than exactly.
				lessonBean.setPrice((float) lessonObject.getDouble("price"));
			}
			if (!lessonObject.isNull("personNum")) {
				lessonBean.setPersonNum(lessonObject.getInt("personNum"));
			}
			if (!lessonObject.isNull("datetime")) {
				lessonBean.setDatetime(lessonObject.getString("datetime"));
			}
			if (!lessonObject.isNull("group")) {
				lessonBean.setGroup(lessonObject.getString("group"));
			}
			if (!lessonObject.isNull("keyWords")) {
				String keyWord = lessonObject.getString("keyWords");
				// Same unwrapping as in parseSportBean: quotes removed, brackets cut, split on
				// commas; "[]" yields an empty list.
				keyWord = keyWord.replaceAll("\"", "");
				keyWord = keyWord.substring(1, keyWord.length() - 1);
				List<String> keyWords = new ArrayList<String>();
				if (!TextUtils.isEmpty(keyWord)) {
					String[] keyWordsArray = keyWord.split(",");

					keyWords.addAll(Arrays.asList(keyWordsArray));
				}
				lessonBean.setKeyWords(keyWords);
			}
		} catch (Exception e) {
			// Errors are printed and the bean is returned with the fields set before the failure.
			e.printStackTrace();
		}
		return lessonBean;
	}

	/**
	 * 解析topic列表
	 * 
	 * @param jsonTopic
	 * @return
	 */
	public HashMap<String, Object> parseTopicList(String jsonTopic) {
		if (jsonTopic == null || TextUtils.isEmpty(jsonTopic)) {
			return null;
		}
		// Only "topicList" is put; a missing data field returns an empty map, and a JSONException
		// returns null.
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		try {
			JSONObject topicJsons = new JSONObject(jsonTopic);
			if (!topicJsons.isNull("data")) {
				List<TopicBean> topicList = new ArrayList<TopicBean>();
				JSONArray topicArray = topicJsons.getJSONArray("data");
				for (int i = 0; i < topicArray.length(); i++) {
					JSONObject topicObject = topicArray.getJSONObject(i);
					// parseTopicItem returns a bean for every non-null object, so items that fail
					// part-way stay in the list partly filled.
					TopicBean topicBean = parseTopicItem(topicObject);
					if (topicBean != null) {
						topicList.add(topicBean);
					}
				}
				dataMap.put("topicList", topicList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return dataMap;
	}

	/**
	 * 解析topic对象
	 * 
	 * @param topicObject
	 * @return
	 */
	private TopicBean parseTopicItem(JSONObject topicObject) {
		if (topicObject == null) {
			return null;
		}
		// One flat topic object is split across three beans: topic fields stay on the TopicBean,
		// author fields go to a UserBean, and category fields go to a TopicCategoryBean.
		TopicBean topicBean = new TopicBean();
		TopicCategoryBean topicCategoryBean = new TopicCategoryBean();
		UserBean userBean = new UserBean();
		try {
			if (!topicObject.isNull("id")) {
				topicBean.setTopicId(topicObject.getLong("id"));
			}
			if (!topicObject.isNull("lastUpdated")) {
				topicBean.setTopicTime(topicObject.getString("lastUpdated"));
			}
			if (!topicObject.isNull("content")) {
				topicBean.setTopicContent(topicObject.getString("content"));
			}
			if (!topicObject.isNull("readNum")) {
				topicBean.setReadNum(topicObject.getInt("readNum"));
			}
			if (!topicObject.isNull("commentNum")) {
				topicBean.setCommentNum(topicObject.getInt("commentNum"));
			}
			if (!topicObject.isNull("likeNum")) {
				// likeNum becomes the praise count and isLike, read below, becomes the praise
				// flag.
				topicBean.setPraiseNum(topicObject.getInt("likeNum"));
			}
			if (!topicObject.isNull("uid")) {
				// uid, avatar and nickName describe the author and are copied into the nested user
				// bean, not onto the topic itself.
				userBean.setUserId(topicObject.getLong("uid"));
			}
			if (!topicObject.isNull("avatar")) {
				userBean.setUserIcon(topicObject.getString("avatar"));
			}
			if (!topicObject.isNull("nickName")) {
				userBean.setUserName(topicObject.getString("nickName"));
			}
			// The user bean is attached even when none of its fields were present, but an
			// exception on an earlier field skips this line and leaves the topic without one.
			topicBean.setUser(userBean);
			if (!topicObject.isNull("cid")) {
				topicCategoryBean.setTopicCateId(topicObject.getLong("cid"));
			}
			if (!topicObject.isNull("categoryTitle")) {
				topicCategoryBean.setTopicTitle(topicObject
						.getString("categoryTitle"));
			}
			// The category bean is attached under the same rule as the user bean: only if parsing
			// reaches this line.
			topicBean.setTopicCate(topicCategoryBean);

			if (!topicObject.isNull("isLike")) {
				// getBoolean accepts true/false or the strings "true"/"false"; anything else
				// throws and skips the images below.
				topicBean.setPraise(topicObject.getBoolean("isLike"));
			}

			if (!topicObject.isNull("images")) {
				String images = topicObject.getString("images");

				// Here the brackets are cut before quotes and backslashes are removed. Trace:
				// ["x\/1.jpg"] becomes "x\/1.jpg", then x\/1.jpg, then x/1.jpg.
				images = images.substring(1, images.length() - 1);
				images = images.replaceAll("\"", "");

				images = images.replaceAll("\\\\", "");
				List<String> topicImageList = new ArrayList<String>();
				// An empty array leaves an empty string, so the image list stays empty instead of
				// holding one blank item.
				if (!TextUtils.isEmpty(images)) {

					String[] topicImages = images.split(",");

					topicImageList.addAll(Arrays.asList(topicImages));
				}
				topicBean.setTopicImage(topicImageList);
			}

		} catch (Exception e) {
			// The exception is printed and the partly built topic is still returned.
			e.printStackTrace();
		}

		return topicBean;

	}

	/**
	 * 解析topic 类别
	 * 
	 * @param topicCategory
	 * @return
	 */
	public List<TopicCategoryBean> parseTopicCategoryList(String topicCategory) {
		// Null or empty input returns null without touching the list.
		if (topicCategory == null || TextUtils.isEmpty(topicCategory)) {
			return null;
		}
		List<TopicCategoryBean> topicCategoryList = null;

		try {

			// Unlike the other list parsers, the input is a bare JSON array, not an object with a
			// data field.
			JSONArray topicCategoryArray = new JSONArray(topicCategory);
			if (topicCategoryArray == null) {
				return null;
			}

			// The list exists before the loop, so a JSONException on a later element returns the
			// items parsed so far; only failing to parse the array text itself returns null.
			topicCategoryList = new ArrayList<TopicCategoryBean>();
			for (int i = 0; i < topicCategoryArray.length(); i++) {
				JSONObject topicCategoryObject = topicCategoryArray
						.getJSONObject(i);
				TopicCategoryBean topicCategoryBean = parseTopicCategoryItem(topicCategoryObject);
				if (topicCategoryBean != null) {
					topicCategoryList.add(topicCategoryBean);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return topicCategoryList;
	}

	/**
	 * Builds a category bean from id, title, summary, personNum and an icon nested under image;
	 * any non-null object yields a bean, partly filled if a field fails.
	 */
	private TopicCategoryBean parseTopicCategoryItem(
			JSONObject topicCategoryObject) {
		if (topicCategoryObject == null) {
			return null;
		}
		TopicCategoryBean topicCategoryBean = new TopicCategoryBean();
		try {
			if (!topicCategoryObject.isNull("id")) {
				topicCategoryBean.setTopicCateId(topicCategoryObject
						.getLong("id"));
			}
			if (!topicCategoryObject.isNull("image")) {
				// image must be a nested object and only its @1080 entry is read; if image is a
				// plain string, getJSONObject throws and title, summary and personNum are skipped.
				JSONObject icon = topicCategoryObject.getJSONObject("image");
				if (icon != null) {
					if (!icon.isNull("@1080")) {
						topicCategoryBean.setTopicCateICon(icon
								.getString("@1080"));
					}

				}

			}
			if (!topicCategoryObject.isNull("title")) {
				topicCategoryBean.setTopicTitle(topicCategoryObject
						.getString("title"));
			}
			if (!topicCategoryObject.isNull("summary")) {
				topicCategoryBean.setSummary(topicCategoryObject
						.getString("summary"));
			}
			if (!topicCategoryObject.isNull("personNum")) {
				topicCategoryBean.setPersonNum(topicCategoryObject
						.getInt("personNum"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return topicCategoryBean;

	}

	/**
	 * 解析sportFromJson
	 * 
	 * @param sportJson
	 * @return
	 */
	public SportBean parseSportFromJson(String sportJson) {
		// Parses one sport object with the same builder the list uses; unparsable text gives null.
		if (sportJson == null || TextUtils.isEmpty(sportJson)) {
			return null;
		}
		SportBean sportBean = null;
		try {
			JSONObject sportObject = new JSONObject(sportJson);
			// Reached only when the text parsed as an object, and the builder returns a bean for
			// any non-null object.
			sportBean = parseSportBean(sportObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return sportBean;

	}

	/**
	 * 解析LessonBean FromJson
	 * 
	 * @param lessonjson
	 * @return
	 */
	public LessonBean parseLessonFromJson(String lessonjson) {
		// Parses one lesson with the full builder, which reads more fields than the list items do;
		// unparsable text gives null.
		if (lessonjson == null || TextUtils.isEmpty(lessonjson)) {
			return null;
		}
		LessonBean lessonBean = null;
		try {
			JSONObject lessonObject = new JSONObject(lessonjson);
			lessonBean = parseLessonBean(lessonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return lessonBean;

	}

	/**
	 * 解析lessonBean
	 * 
	 * @param lessonObject
	 * @return
	 */
	private LessonBean parseLessonBean(JSONObject lessonObject) {
		// A null object gives null; otherwise a bean is returned even if a field fails, because
		// errors are swallowed silently at the end.
		if (lessonObject == null) {
			return null;
		}
		LessonBean lessonBean = new LessonBean();
		try {
			if (!lessonObject.isNull("id")) {
				lessonBean.setId(lessonObject.getLong("id"));
			}
			if (!lessonObject.isNull("image")) {
				lessonBean.setImage(lessonObject.getString("image"));
			}
			if (!lessonObject.isNull("title")) {
				lessonBean.setTitle(lessonObject.getString("title"));
			}
			if (!lessonObject.isNull("price")) {
				lessonBean.setPrice((float) lessonObject.getDouble("price"));
			}
			if (!lessonObject.isNull("personNum")) {
				lessonBean.setPersonNum(lessonObject.getInt("personNum"));
			}
			if (!lessonObject.isNull("datetime")) {
				lessonBean.setDatetime(lessonObject.getString("datetime"));
			}
			if (!lessonObject.isNull("group")) {
				lessonBean.setGroup(lessonObject.getString("group"));
			}
			if (!lessonObject.isNull("keyWords")) {
				String keyWord = lessonObject.getString("keyWords");
				// Brackets are cut before quotes are removed; replace here is a literal
				// replacement, while elsewhere replaceAll treats its first argument as a regex,
				// and for a quote both behave the same.
				keyWord = keyWord.substring(1, keyWord.length() - 1);
				keyWord = keyWord.replace("\"", "");
				List<String> keyWords = new ArrayList<String>();
				if (!TextUtils.isEmpty(keyWord)) {
					String[] keyWordsArray = keyWord.split(",");

					keyWords.addAll(Arrays.asList(keyWordsArray));
				}

				lessonBean.setKeyWords(keyWords);
			}

			if (!lessonObject.isNull("address")) {
				lessonBean.setAddress(lessonObject.getString("address"));
			}
			// property must be an array of objects; a value of any other kind throws, and the
			// later contentStr and contentImages fields are then skipped.
			if (!lessonObject.isNull("property")) {

				List<LessonProperty> lessonProperties = new ArrayList<LessonProperty>();

				JSONArray proArrays = lessonObject.getJSONArray("property");
				for (int i = 0; i < proArrays.length(); i++) {

					JSONObject proObj = proArrays.getJSONObject(i);

					// parseLessonProperty returns null only for a null object, so every element
					// that is an object adds one entry.
					LessonProperty lessonProperty = parseLessonProperty(proObj);

					if (lessonProperty != null) {
						lessonProperties.add(lessonProperty);
					}

				}

				lessonBean.setProperty(lessonProperties);

			}

			if (!lessonObject.isNull("contentStr")) {
				lessonBean.setContentStr(lessonObject.getString("contentStr"));
			}

			if (!lessonObject.isNull("contentImages")) {
				String contentImages = lessonObject.getString("contentImages");

				// Same unwrapping as sport content images, with brackets cut first. Trace:
				// ["c\/a.png"] becomes "c\/a.png", then c\/a.png, then c/a.png.
				contentImages = contentImages.substring(1,
						contentImages.length() - 1);
				contentImages = contentImages.replace("\"", "");

				// 替换掉json里面的转义字符
				contentImages = contentImages.replaceAll("\\\\", "");
				List<String> contentImagesList = new ArrayList<String>();
				if (!TextUtils.isEmpty(contentImages)) {

					String[] contentImagesArray = contentImages.split(",");

					contentImagesList
							.addAll(Arrays.asList(contentImagesArray));
				}

				lessonBean.setContentImages(contentImagesList);
			}

		} catch (Exception e) {
		}

		// Exceptions above are swallowed without logging, so the returned bean may lack any field
		// after the one that failed.
		return lessonBean;

	}

	private LessonProperty parseLessonProperty(JSONObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}
		LessonProperty lessonProperty = new LessonProperty();
		try {
			if (!jsonObject.isNull("icon")) {
				JSONObject icon = jsonObject.getJSONObject("icon");
				if (icon != null) {
					if (!icon.isNull("@1080")) {
						lessonProperty.setIcon(icon.getString("@1080"));
					}

				}

			}
			if (!jsonObject.isNull("value")) {
				lessonProperty.setValue(jsonObject.getString("value"));
			}

		} catch (Exception e) {
		}

		return lessonProperty;

	}

	/**
	 * 解析topicFromjson
	 * 
	 * @param topicJson
	 * @return
	 */
	public TopicBean parseTopicFromJson(String topicJson) {
		// Parses one topic object through the same builder the topic list uses; unparsable text
		// gives null.
		if (topicJson == null || TextUtils.isEmpty(topicJson)) {
			return null;
		}
		TopicBean topicBean = null;
		try {
			JSONObject topicObject = new JSONObject(topicJson);
			// parseTopicItem attaches nested user and category beans the same way it does for list
			// items.
			topicBean = parseTopicItem(topicObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return topicBean;
	}

	/**
	 * 解析评论列表
	 * 
	 * @param commentJson
	 * @return
	 */
	public HashMap<String, Object> parseCommentList(String commentJson) {
		if (commentJson == null || TextUtils.isEmpty(commentJson)) {
			return null;
		}
		// Returns an empty map when data is missing; otherwise "commentList" holds one bean per
		// array element.
		HashMap<String, Object> commentMap = new HashMap<String, Object>();
		try {
			JSONObject jsonObject = new JSONObject(commentJson);

			if (!jsonObject.isNull("data")) {
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				if (jsonArray == null) {
					return commentMap;
				}

				List<CommentBean> commentList = new ArrayList<CommentBean>();

				for (int i = 0; i < jsonArray.length(); i++) {

					JSONObject comment = jsonArray.getJSONObject(i);

					// parseCommentBean returns a bean for every non-null object, so comments with
					// bad fields stay in the list partly filled.
					CommentBean commentBean = parseCommentBean(comment);

					if (commentBean != null) {
						commentList.add(commentBean);
					}

				}
				commentMap.put("commentList", commentList);
				return commentMap;

			}

		} catch (JSONException e) {

			e.printStackTrace();

			// Malformed text, a non-array data field or a non-object element all return null.
			return null;
		}

		return commentMap;
	}

	/**
	 * 解析commentBean
	 * 
	 * @param comment
	 * @return
	 */
	private CommentBean parseCommentBean(JSONObject comment) {
		// Only a null object gives null; a JSONException on a field is printed and the partly
		// filled bean is returned.
		if (comment == null) {
			return null;
		}
		CommentBean commentBean = new CommentBean();
		try {
			if (!comment.isNull("id")) {
				commentBean.setCommentId(comment.getLong("id"));
			}
			if (!comment.isNull("uid")) {

				// uid is the commenter and tid, read next, is the topic the comment belongs to.
				commentBean.setCommenterId(comment.getLong("uid"));
			}

			if (!comment.isNull("tid")) {
				commentBean.setTopicId(comment.getLong("tid"));
			}
			if (!comment.isNull("avatar")) {
				commentBean.setCommenterIcon(comment.getString("avatar"));
			}
			if (!comment.isNull("nickName")) {
				commentBean.setCommenterName(comment.getString("nickName"));
			}
			if (!comment.isNull("dateCreated")) {
				commentBean.setCommentTime(comment.getString("dateCreated"));
			}
			if (!comment.isNull("content")) {
				commentBean.setCommentContent(comment.getString("content"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return commentBean;
	}

	public TopicCategoryBean parseTopicCategoryFromJson(
			String jsonTopicCategory) {
		if (jsonTopicCategory == null
				|| TextUtils.isEmpty(jsonTopicCategory)) {

			return null;
		}

		TopicCategoryBean categoryBean = null;

		try {
			JSONObject topicCategoryObject = new JSONObject(jsonTopicCategory);
			categoryBean = parseTopicCategoryItem(topicCategoryObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return categoryBean;
	}

	/**
	 * 解析messageList
	 */
	public HashMap<String, Object> parseMessageList(String jsonMessage) {
		if (jsonMessage == null || TextUtils.isEmpty(jsonMessage)) {
			return null;
		}

		// Possible keys are "newsList" (List<MessageBean>) and "totalMessage" (String).
		HashMap<String, Object> messageMap = new HashMap<String, Object>();
		try {
			JSONObject messageObject = new JSONObject(jsonMessage);

			if (!messageObject.isNull("data")) {
				JSONArray messageArray = messageObject.getJSONArray("data");
				List<MessageBean> newsList = new ArrayList<MessageBean>();
				if (messageArray != null) {
					for (int i = 0; i < messageArray.length(); i++) {
						JSONObject messageDetail = messageArray
								.getJSONObject(i);
						// parseMessageBean returns null when any field fails, so such a message is
						// left out of the list instead of being added half filled.
						MessageBean messageBean = parseMessageBean(messageDetail);
						if (messageBean != null) {
							newsList.add(messageBean);
						}
					}
					messageMap.put("newsList", newsList);
				}
			}

			if (!messageObject.isNull("total")) {
				// total is read with getString, so a number arrives as text, e.g. 12 becomes "12";
				// parseSportList and parseOrderList store theirs as an Integer instead.
				messageMap.put("totalMessage", messageObject.getString("total"));
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any exception returns null, discarding a list that was already put.
			return null;
		}

		return messageMap;

	}

	/**
	 * 解析messageBean
	 * 
	 * @param messageDetail
	 * @return
	 */
	private MessageBean parseMessageBean(JSONObject messageDetail) {
		// Unlike most builders here, any field error returns null for the whole message, not a
		// partial bean.
		if (messageDetail == null) {
			return null;
		}

		MessageBean message = new MessageBean();
		try {
			if (!messageDetail.isNull("id")) {
				// id is read as a long here, while parseMessageDetail reads it as an int.
				message.setId(messageDetail.getLong("id"));
			}

			if (!messageDetail.isNull("message")) {
				message.setMessage(messageDetail.getString("message"));
			}

			if (!messageDetail.isNull("title")) {
				message.setTitle(messageDetail.getString("title"));
			}

			if (!messageDetail.isNull("style")) {
				message.setStyle(messageDetail.getString("style"));
			}

			if (!messageDetail.isNull("description")) {
				message.setDescription(messageDetail.getString("description"));
			}

			if (!messageDetail.isNull("isRead")) {
				// isRead is taken as an int flag; a non-numeric value throws and the message is
				// dropped.
				message.setIsRead(messageDetail.getInt("isRead"));
			}

			if (!messageDetail.isNull("date")) {
				message.setDate(messageDetail.getString("date"));
			}

		} catch (Exception e) {
			return null;
		}
		return message;

	}

	/**
	 * 解析userBean
	 * 
	 * @param userJson
	 * @return
	 */
	public UserBean parseUserFromJson(String userJson) {
		// Parses one user object; unparsable text or any exception returns null.
		if (userJson == null || TextUtils.isEmpty(userJson)) {
			return null;
		}
		UserBean userBean = null;
		try {
			JSONObject userObject = new JSONObject(userJson);
			userBean = parseUserBean(userObject);

		} catch (Exception e) {

			e.printStackTrace();
			return null;
		}
		return userBean;

	}

	/**
	 * 解析userBean
	 * 
	 * @param userObject
	 * @return
	 */
	private UserBean parseUserBean(JSONObject userObject) {
		// A null object gives null; field errors are printed and the partly filled bean is
		// returned.
		if (userObject == null) {
			return null;
		}

		UserBean userBean = new UserBean();
		try {
			if (!userObject.isNull("id")) {
				userBean.setUserId(userObject.getLong("id"));
			}

			if (!userObject.isNull("shareId")) {
				// shareId becomes the share uid and shareDevice the share platform; nickName, read
				// below, becomes the user name and avatar the icon.
				userBean.setShareUid(userObject.getString("shareId"));
			}

			if (!userObject.isNull("shareDevice")) {
				userBean.setSharePlat(userObject.getString("shareDevice"));
			}

			if (!userObject.isNull("birthday")) {
				userBean.setBirthday(userObject.getString("birthday"));
			}

			if (!userObject.isNull("sex")) {
				userBean.setSex(userObject.getString("sex"));
			}

			if (!userObject.isNull("nickName")) {
				userBean.setUserName(userObject.getString("nickName"));
			}
			if (!userObject.isNull("avatar")) {
				userBean.setUserIcon(userObject.getString("avatar"));
			}

			if (!userObject.isNull("telephone")) {
				userBean.setTelephone((userObject.getString("telephone")));
			}

			if (!userObject.isNull("job")) {
				userBean.setJob(userObject.getString("job"));
			}

			if (!userObject.isNull("balance")) {
				// Balance is kept as a string, so numeric values arrive in their text form.
				userBean.setBalance(userObject.getString("balance"));
			}

		} catch (Exception e) {

			e.printStackTrace();
		}

		return userBean;

	}

	/**
	 * @param jsonUrl
	 * @return 解析返回的url
	 */
	public String parseFileUrl(String jsonUrl) {
		// No guard runs before parsing; an empty string fails with a JSONException and returns
		// null, as does a missing fileUrl field.
		String fileUrl = null;

		try {
			JSONObject urlJson = new JSONObject(jsonUrl);

			if (!urlJson.isNull("fileUrl")) {

				fileUrl = urlJson.getString("fileUrl");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return fileUrl;
	}

	/**
	 * Returns null for empty or unparsable input or a missing data field. A JSONException on an
	 * element returns the items parsed before it, and items that parseAppointBean rejects are left
	 * out.
	 */
	public List<AppointBean> parseAppointList(String jsonAppointList) {
		if (jsonAppointList == null || TextUtils.isEmpty(jsonAppointList)) {
			return null;
		}
		List<AppointBean> appointList = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonAppointList);
			if (jsonObject.isNull("data")) {
				return null;
			}
			JSONArray values = jsonObject.getJSONArray("data");
			if (values == null) {
				return null;
			}
			appointList = new ArrayList<AppointBean>();
			for (int i = 0; i < values.length(); i++) {
				AppointBean bean = parseAppointBean(values.getJSONObject(i));
				if (bean != null) {
					appointList.add(bean);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return appointList;
	}

	/**
	 * day and count are read as ints and start and end as strings; any failure returns null so the
	 * caller drops the item.
	 */
	private AppointBean parseAppointBean(JSONObject appointObj) {
		if (appointObj == null) {
			return null;
		}
		AppointBean bean = new AppointBean();
		try {
			if (!appointObj.isNull("day")) {
				bean.setDay(appointObj.getInt("day"));
			}

			if (!appointObj.isNull("count")) {
				bean.setCount(appointObj.getInt("count"));
			}

			if (!appointObj.isNull("start")) {
				bean.setStart(appointObj.getString("start"));
			}

			if (!appointObj.isNull("end")) {
				bean.setEnd(appointObj.getString("end"));
			}

		} catch (Exception e) {
			return null;
		}
		return bean;
	}

	/**
	 * Reads data.start, an array of strings, into a list. Returns an empty list when start is
	 * missing, and null for empty input, a missing data field, or a JSONException such as data not
	 * being an object.
	 */
	public List<String> parseStartTimes(String jsonStartTimes) {
		if (jsonStartTimes == null || TextUtils.isEmpty(jsonStartTimes)) {
			return null;
		}
		List<String> startTimeList = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonStartTimes);
			if (jsonObject.isNull("data")) {
				return null;
			}
			startTimeList = new ArrayList<String>();
			JSONObject dataObject = jsonObject.getJSONObject("data");
			if (!dataObject.isNull("start")) {
				String startTimes = dataObject.getString("start");
				// Same unwrapping as keywords: ["x","y"] becomes [x,y], then x,y, then two items;
				// "[]" gives an empty list.
				startTimes = startTimes.replaceAll("\"", "");
				startTimes = startTimes.substring(1, startTimes.length() - 1);
				if (!TextUtils.isEmpty(startTimes)) {
					String[] timesArray = startTimes.split(",");

					startTimeList.addAll(Arrays.asList(timesArray));
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// Resets to null so that a failure partway through never returns a half-filled list.
			startTimeList = null;
		}

		return startTimeList;
	}

	/**
	 * Returns null only for null or empty input. Because the list is created before parsing,
	 * unparsable text or a missing data field gives an empty list, and an element failure returns
	 * the items parsed so far.
	 */
	public List<AppointEndTimeBean> parseAppointEndTimeList(
			String jsonAppointTime) {

		if (jsonAppointTime == null || TextUtils.isEmpty(jsonAppointTime)) {

			return null;

		}

		List<AppointEndTimeBean> appointEndTimes = null;

		try {
			appointEndTimes = new ArrayList<AppointEndTimeBean>();

			JSONObject appointTimeObj = new JSONObject(jsonAppointTime);

			if (appointTimeObj != null) {
				if (!appointTimeObj.isNull("data")) {

					JSONArray appointTimeArray = appointTimeObj
							.getJSONArray("data");

					if (appointTimeArray != null) {
						for (int i = 0; i < appointTimeArray.length(); i++) {

							JSONObject jsonEndTime = appointTimeArray
									.getJSONObject(i);

							AppointEndTimeBean endTime = parseAppointEndTimeBean(jsonEndTime);

							if (endTime != null) {
								appointEndTimes.add(endTime);
							}

						}

					}

				}

			}

		} catch (JSONException e) {
			e.printStackTrace();

		}

		return appointEndTimes;
	}

	/**
	 * end, totalTime and totalPrice are read as strings, and totalPrice is stored as the sum
	 * price; a JSONException returns null, so the item is dropped.
	 */
	private AppointEndTimeBean parseAppointEndTimeBean(JSONObject jsonEndTime) {
		if (jsonEndTime == null) {
			return null;
		}

		AppointEndTimeBean endTime = new AppointEndTimeBean();
		try {

			if (!jsonEndTime.isNull("end")) {
				endTime.setEndTime(jsonEndTime.getString("end"));
			}

			if (!jsonEndTime.isNull("totalTime")) {
				endTime.setTotalTime(jsonEndTime.getString("totalTime"));
			}

			if (!jsonEndTime.isNull("totalPrice")) {
				endTime.setSumPrice(jsonEndTime.getString("totalPrice"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

		return endTime;
	}

	/**
	 * Possible keys are "total" (Integer) and "myorderList"; orders come from a list array, not
	 * data. Any exception, including one from total, returns null.
	 */
	public HashMap<String, Object> parseOrderList(String jsonOrderList) {
		if (jsonOrderList == null || TextUtils.isEmpty(jsonOrderList)) {
			return null;
		}

		HashMap<String, Object> orderMap = new HashMap<String, Object>();
		try {
			JSONObject orderObj = new JSONObject(jsonOrderList);

			if (!orderObj.isNull("total")) {

				orderMap.put("total", orderObj.getInt("total"));

			}

			if (!orderObj.isNull("list")) {

				JSONArray jsonArray = orderObj.getJSONArray("list");

				if (jsonArray != null) {

					List<OrderDetailBean> orderList = new ArrayList<OrderDetailBean>();

					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject jsonOrder = jsonArray.getJSONObject(i);

						// parseOrderDetail returns null when any field fails, so a bad order is
						// dropped rather than kept half filled.
						OrderDetailBean order = parseOrderDetail(jsonOrder);

						if (order != null) {

							orderList.add(order);

						}

					}
					orderMap.put("myorderList", orderList);

					// Returns as soon as the list is stored; the final return is reached only when
					// list is missing, giving a map with at most total.
					return orderMap;

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		// Reached when list is missing or null, so the map may hold only "total" or be empty.
		return orderMap;

	}

	/**
	 * Copies an order object into one bean. Any exception, including one from a short day value,
	 * returns null, so list callers drop that order.
	 */
	private OrderDetailBean parseOrderDetail(JSONObject jsonOrder) {
		if (jsonOrder == null) {
			return null;
		}
		OrderDetailBean bean = new OrderDetailBean();
		try {

			if (!jsonOrder.isNull("id")) {

				// id is read as an int, while uid and cid are read as longs.
				bean.setOrderId(jsonOrder.getInt("id"));

			}

			if (!jsonOrder.isNull("uid")) {

				bean.setUid(jsonOrder.getLong("uid"));

			}

			if (!jsonOrder.isNull("telephone")) {

				bean.setPhoneNum(jsonOrder.getString("telephone"));
			}

			if (!jsonOrder.isNull("orderNo")) {

				bean.setOrderNo(jsonOrder.getString("orderNo"));

			}

			if (!jsonOrder.isNull("title")) {

				bean.setOrderTitle(jsonOrder.getString("title"));

			}

			if (!jsonOrder.isNull("address")) {

				bean.setOrderAddress(jsonOrder.getString("address"));

			}

			if (!jsonOrder.isNull("totalPrice")) {

				bean.setTotalPrice(jsonOrder.getString("totalPrice"));

			}

			if (!jsonOrder.isNull("payment")) {

				bean.setPayment(jsonOrder.getString("payment"));

			}

			if (!jsonOrder.isNull("status")) {

				bean.setOrderStatus(jsonOrder.getInt("status"));

			}

			if (!jsonOrder.isNull("statusName")) {

				bean.setStatusName(jsonOrder.getString("statusName"));

			}

			if (!jsonOrder.isNull("cover")) {

				bean.setCover(jsonOrder.getString("cover"));

			}

			if (!jsonOrder.isNull("type")) {

				bean.setOrderType(jsonOrder.getString("type"));

			}

			if (!jsonOrder.isNull("createDate")) {

				// createDate is read as a long and passed to DateUtils.formatMillis with the
				// pattern yyyy-MM-dd HH:mm; the bean stores the formatted string, not the number.
				bean.setCreateDate(DateUtils.formatMillis(
						jsonOrder.getLong("createDate"), "yyyy-MM-dd HH:mm"));
			}

			if (!jsonOrder.isNull("lastUpdate")) {

				// lastUpdate is formatted the same way and stored as the end date.
				bean.setEndDate(DateUtils.formatMillis(
						jsonOrder.getLong("lastUpdate"), "yyyy-MM-dd HH:mm"));

			}

			if (!jsonOrder.isNull("cid")) {

				bean.setLessonId(jsonOrder.getLong("cid"));
			}

			if (!jsonOrder.isNull("payWay")) {

				bean.setPayWay(jsonOrder.getString("payWay"));
			}

			if (!jsonOrder.isNull("startTime")) {

				bean.setStartTime(jsonOrder.getString("startTime"));
			}

			if (!jsonOrder.isNull("endTime")) {

				bean.setEndTime(jsonOrder.getString("endTime"));
			}

			if (!jsonOrder.isNull("expiry")) {

				bean.setExpiry(jsonOrder.getInt("expiry"));
			}

			if (!jsonOrder.isNull("ctime")) {

				bean.setcTime(jsonOrder.getString("ctime"));
			}

			if (!jsonOrder.isNull("shopTel")) {

				bean.setShopTel(jsonOrder.getString("shopTel"));
			}

			if (!jsonOrder.isNull("day")) {
				String day = jsonOrder.getString("day");

				// day is expected as a digit string: 12345678 becomes "1234-56-78" followed by two
				// spaces. Fewer than six characters make substring throw, and the whole order is
				// then dropped.
				day = day.substring(0, 4) + "-" + day.substring(4, 6) + "-"
						+ day.substring(6) + "  ";
				bean.setDay(day);
			}

		} catch (Exception e) {

			e.printStackTrace();
			return null;
		}

		return bean;
	}

	/**
	 * Parses one order object with the same builder as the list; unparsable text or a failing
	 * field both give null.
	 */
	public OrderDetailBean parseOrderDetailFromJson(String jsonOrderDetail) {
		if (jsonOrderDetail == null || TextUtils.isEmpty(jsonOrderDetail)) {
			return null;
		}

		OrderDetailBean bean = null;
		try {
			JSONObject orderJson = new JSONObject(jsonOrderDetail);

			if (orderJson != null) {
				bean = parseOrderDetail(orderJson);

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return bean;

	}

	/**
	 * Same steps and same result rules as parseOrderDetailFromJson, applied to a separate
	 * response.
	 */
	public OrderDetailBean parseOrderInfoFromJson(String jsonOrderInfo) {
		if (jsonOrderInfo == null || TextUtils.isEmpty(jsonOrderInfo)) {
			return null;
		}

		OrderDetailBean bean = null;
		try {
			JSONObject orderJson = new JSONObject(jsonOrderInfo);

			if (orderJson != null) {
				bean = parseOrderDetail(orderJson);

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return bean;

	}

	/**
	 * Returns -1 for null or empty input, unparsable text, or a missing or non-numeric likeNum;
	 * otherwise it returns the count.
	 */
	public int parseLikeNum(String jsonLikeNum) {
		if (jsonLikeNum == null || TextUtils.isEmpty(jsonLikeNum)) {
			return -1;
		}

		int likeNum = -1;

		try {
			JSONObject jsonLike = new JSONObject(jsonLikeNum);

			if (jsonLike != null) {

				if (!jsonLike.isNull("likeNum")) {
					likeNum = jsonLike.getInt("likeNum");
				}

			}

		} catch (Exception e) {
			e.printStackTrace();

		}

		return likeNum;

	}

	/**
	 * Puts uid as a Long under "userId" and telephone as a String; any exception returns null,
	 * discarding keys already put.
	 */
	public HashMap<String, Object> parseLoginParams(String jsonLogin) {
		if (jsonLogin == null || TextUtils.isEmpty(jsonLogin)) {
			return null;
		}

		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		try {
			JSONObject jsonLogins = new JSONObject(jsonLogin);

			if (jsonLogins == null) {
				return null;
			}

			if (!jsonLogins.isNull("uid")) {

				dataMap.put("userId", jsonLogins.getLong("uid"));
			}

			if (!jsonLogins.isNull("telephone")) {

				dataMap.put("telephone", jsonLogins.getString("telephone"));

			}

		} catch (Exception e) {

			e.printStackTrace();

			dataMap = null;
		}
		return dataMap;
	}

	/**
	 * 解析返回的data字段
	 * 
	 * @param jsonData
	 * @return
	 */
	public String parseDataString(String jsonData) {
		// getString turns any non-null data value into text, so a nested object or array comes
		// back as its JSON text and a number as its string form; a missing field gives null.
		if (jsonData == null || TextUtils.isEmpty(jsonData)) {
			return null;
		}
		String dataString = null;

		try {
			JSONObject dataJson = new JSONObject(jsonData);

			if (!dataJson.isNull("data")) {
				dataString = dataJson.getString("data");
			}

		} catch (Exception e) {

			e.printStackTrace();

		}

		return dataString;

	}

	/**
	 * Delegates to parseHealthBean; unparsable text gives null, and any other input gives a bean,
	 * partly filled if a field fails.
	 */
	public HealthBean parseHealthFromJson(String jsonHealth) {
		if (jsonHealth == null || TextUtils.isEmpty(jsonHealth)) {
			return null;
		}

		HealthBean healthBean = null;

		try {
			JSONObject healthJson = new JSONObject(jsonHealth);
			healthBean = parseHealthBean(healthJson);

		} catch (Exception e) {

			e.printStackTrace();

		}

		return healthBean;

	}

	/**
	 * Possible keys are "total" (Integer) and "archiveList" (List<ArchiveBean>) built from data; a
	 * JSONException anywhere turns the whole result into null.
	 */
	public HashMap<String, Object> parseArchiveList(String jsonArchive) {

		if (jsonArchive == null || TextUtils.isEmpty(jsonArchive)) {
			return null;
		}

		HashMap<String, Object> archiveMap = new HashMap<String, Object>();
		try {
			JSONObject archiveJson = new JSONObject(jsonArchive);

			if (archiveJson == null) {
				return null;
			}
			if (!archiveJson.isNull("total")) {
				archiveMap.put("total", archiveJson.getInt("total"));
			}

			if (!archiveJson.isNull("data")) {

				JSONArray archiveArray = archiveJson.getJSONArray("data");

				List<ArchiveBean> archiveList = null;

				if (archiveArray != null) {

					archiveList = new ArrayList<ArchiveBean>();

					for (int i = 0; i < archiveArray.length(); i++) {
						JSONObject archiveObj = archiveArray.getJSONObject(i);

						// parseArchiveBean throws instead of catching, so one bad item ends the
						// loop and the catch below nulls the whole map.
						ArchiveBean archive = parseArchiveBean(archiveObj);

						if (archive != null) {

							archiveList.add(archive);

						}

					}
				}

				if (archiveList != null) {
					archiveMap.put("archiveList", archiveList);
				}

			}

		} catch (JSONException e) {

			e.printStackTrace();

			archiveMap = null;

		}

		return archiveMap;
	}

	/**
	 * Reads date as a string and id as a long; a JSONException goes to the caller rather than
	 * being caught here.
	 */
	private ArchiveBean parseArchiveBean(JSONObject archiveObj)
			throws JSONException {

		if (archiveObj == null) {
			return null;
		}

		ArchiveBean bean = new ArchiveBean();

		if (!archiveObj.isNull("date")) {
			bean.setDate(archiveObj.getString("date"));
		}

		if (!archiveObj.isNull("id")) {

			bean.setId(archiveObj.getLong("id"));
		}

		return bean;

	}

	/**
	 * Puts "totalPoints" (Long) and "archiveList" built from scores. Unlike parseArchiveList, a
	 * JSONException here still returns the map with whatever keys were put before the failure.
	 */
	public HashMap<String, Object> parseArchiveDetailList(String jsonArchive) {

		if (jsonArchive == null || TextUtils.isEmpty(jsonArchive)) {
			return null;
		}

		HashMap<String, Object> archiveMap = new HashMap<String, Object>();
		try {
			JSONObject archiveJson = new JSONObject(jsonArchive);

			if (archiveJson == null) {
				return null;
			}
			if (!archiveJson.isNull("totalPoints")) {
				archiveMap.put("totalPoints",
						archiveJson.getLong("totalPoints"));
			}

			if (!archiveJson.isNull("scores")) {

				JSONArray archiveArray = archiveJson.getJSONArray("scores");

				List<ArchiveDetailBean> archiveList = null;

				if (archiveArray != null) {

					archiveList = new ArrayList<ArchiveDetailBean>();

					for (int i = 0; i < archiveArray.length(); i++) {
						JSONObject archiveObj = archiveArray.getJSONObject(i);

						// A throwing item ends the loop, and "archiveList" is then never put.
						ArchiveDetailBean archive = parseArchiveDetailBean(archiveObj);

						if (archive != null) {

							archiveList.add(archive);

						}

					}
				}

				if (archiveList != null) {
					archiveMap.put("archiveList", archiveList);
				}

			}

		} catch (JSONException e) {

			e.printStackTrace();

		}

		return archiveMap;
	}

	/**
	 * Reads id and score as ints and stores text as the description; a JSONException goes to the
	 * caller.
	 */
	private ArchiveDetailBean parseArchiveDetailBean(JSONObject archiveObj)
			throws JSONException {

		if (archiveObj == null) {
			return null;
		}

		ArchiveDetailBean bean = new ArchiveDetailBean();

		if (!archiveObj.isNull("id")) {
			bean.setId(archiveObj.getInt("id"));
		}

		if (!archiveObj.isNull("score")) {

			bean.setScore(archiveObj.getInt("score"));
		}

		if (!archiveObj.isNull("text")) {

			bean.setDescription(archiveObj.getString("text"));
		}

		return bean;

	}

	/**
	 * A null object gives null; field errors are printed and the partly filled bean is returned.
	 */
	private HealthBean parseHealthBean(JSONObject healthJson) {
		if (healthJson == null) {
			return null;
		}
		HealthBean healthBean = new HealthBean();
		try {
			if (!healthJson.isNull("id")) {
				healthBean.setId(healthJson.getInt("id"));
			}
			if (!healthJson.isNull("image")) {
				// image is stored as a single string, while content images below become a list.
				healthBean.setImages(healthJson.getString("image"));
			}
			if (!healthJson.isNull("title")) {
				healthBean.setTitle(healthJson.getString("title"));
			}
			if (!healthJson.isNull("subtitle")) {
				healthBean.setSubTitle(healthJson.getString("subtitle"));
			}
			if (!healthJson.isNull("keyWords")) {
				String keyWords = healthJson.getString("keyWords");
				keyWords = keyWords.replaceAll("\"", "");
				// Same keyword unwrapping as the other builders; "[]" gives an empty list and a
				// value under two characters throws into the catch.
				keyWords = keyWords.substring(1, keyWords.length() - 1);
				List<String> keyword = new ArrayList<String>();
				if (!TextUtils.isEmpty(keyWords)) {
					String[] keyWordsArray = keyWords.split(",");
					keyword.addAll(Arrays.asList(keyWordsArray));
				}

				healthBean.setKeyWords(keyword);
			}

			if (!healthJson.isNull("contentStr")) {

				healthBean.setContentStr(healthJson.getString("contentStr"));
			}

			if (!healthJson.isNull("contentImages")) {

				String contentImages = healthJson.getString("contentImages");

				contentImages = contentImages.replaceAll("\"", "");

				// 替换掉json里面的转义字符
				contentImages = contentImages.replaceAll("\\\\", "");

				// Trace: ["h\/1.png"] becomes [h\/1.png], then [h/1.png], then h/1.png, giving one
				// item.
				contentImages = contentImages.substring(1,
						contentImages.length() - 1);

				List<String> contentImagesList = new ArrayList<String>();
				if (!TextUtils.isEmpty(contentImages)) {
					String[] contentImagesArray = contentImages.split(",");
					contentImagesList
							.addAll(Arrays.asList(contentImagesArray));
				}
				healthBean.setContentImages(contentImagesList);
			}

			if (!healthJson.isNull("price")) {
				// Price is kept as a string here, while lessons store a float.
				healthBean.setPrice(healthJson.getString("price"));
			}

		} catch (Exception e) {

			e.printStackTrace();
		}

		return healthBean;
	}

	/**
	 * 解析店铺
	 * 
	 * @param jsonStore
	 * @return
	 */
	public StoreBean parseStoreBean(String jsonStore) {
		if (jsonStore == null || TextUtils.isEmpty(jsonStore)) {
			return null;
		}
		StoreBean storeBean = null;
		try {
			JSONObject storeJson = new JSONObject(jsonStore);

			if (storeJson == null) {
				return null;
			}
			// The bean is created before the field reads, so a failing field returns a partly
			// filled store; only unparsable text returns null.
			storeBean = new StoreBean();
			if (!storeJson.isNull("id")) {
				storeBean.setStoreId(storeJson.getLong("id"));
			}
			if (!storeJson.isNull("title")) {
				storeBean.setStoreName(storeJson.getString("title"));
			}
			if (!storeJson.isNull("address")) {
				storeBean.setStoreAddress(storeJson.getString("address"));
			}
			if (!storeJson.isNull("telephone")) {
				storeBean.setStorePhone(storeJson.getString("telephone"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return storeBean;
	}

	/**
	 * 解析appBean
	 * 
	 * @param jsonApp
	 * @return
	 */
	public AppBean parseAppBean(String jsonApp) {
		if (jsonApp == null || TextUtils.isEmpty(jsonApp)) {
			return null;
		}
		AppBean appBean = null;
		try {
			JSONObject appJson = new JSONObject(jsonApp);
			// A JSONException on any field resets the bean to null below, so callers never get a
			// partly filled AppBean.
			if (appJson == null) {
				return null;
			}
			appBean = new AppBean();
			if (!appJson.isNull("appId")) {
				appBean.setAppId(appJson.getString("appId"));
			}
			if (!appJson.isNull("updateTime")) {
				appBean.setUpdateTime(appJson.getString("updateTime"));
			}
			if (!appJson.isNull("updateNote")) {
				appBean.setUpdateNote(appJson.getString("updateNote"));
			}

			if (!appJson.isNull("versionCode")) {
				// versionCode is an int, while the other app fields are strings.
				appBean.setVersionCode(appJson.getInt("versionCode"));
			}
			if (!appJson.isNull("versionName")) {
				appBean.setVersionName(appJson.getString("versionName"));
			}
			if (!appJson.isNull("downloadUrl")) {
				appBean.setDownloadUrl(appJson.getString("downloadUrl"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			appBean = null;
		}

		return appBean;

	}

	/**
	 * 统一处理返回的message
	 * 
	 * @param jsonMessage
	 * @return
	 */
	public String parseMessageString(String jsonMessage) {
		// Returns the message field's text; null or empty input, unparsable text, or a missing or
		// null message gives null.
		if (jsonMessage == null || TextUtils.isEmpty(jsonMessage)) {
			return null;
		}

		String message = null;

		try {
			JSONObject dataObject = new JSONObject(jsonMessage);
			if (dataObject != null) {
				if (!dataObject.isNull("message")) {
					message = dataObject.getString("message");
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return message;

	}

	/**
	 * 解析上传图片成功path
	 * 
	 * @param jsonPath
	 * @return
	 */
	public String parsePath(String jsonPath) {

		// No guard runs before parsing; an empty string fails with a JSONException and returns
		// null, as does a missing path field.
		String path = null;

		try {

			JSONObject jsonPathObj = new JSONObject(jsonPath);

			if (jsonPathObj != null) {

				if (!jsonPathObj.isNull("path")) {

					path = jsonPathObj.getString("path");
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return path;

	}

	/**
	 * 解析微信支付信息
	 * 
	 * @param jsonPay
	 * @return
	 */
	public WeChatBean parseWeChatPayInfo(String jsonPay) {
		if (jsonPay == null || TextUtils.isEmpty(jsonPay)) {
			return null;
		}
		// The bean is created before parsing, but every JSONException returns null, so callers get
		// either a bean or null and never a half-filled one.
		WeChatBean weChatBean = new WeChatBean();
		try {
			JSONObject jsonObject = new JSONObject(jsonPay);
			if (!jsonObject.isNull("appid")) {
				weChatBean.setAppid(jsonObject.getString("appid"));
			}
			if (!jsonObject.isNull("partnerid")) {
				weChatBean.setPartnerid(jsonObject.getString("partnerid"));
			}
			if (!jsonObject.isNull("package")) {
				// The JSON key package is stored through setPackages.
				weChatBean.setPackages(jsonObject.getString("package"));
			}
			if (!jsonObject.isNull("noncestr")) {
				weChatBean.setNoncestr(jsonObject.getString("noncestr"));
			}
			if (!jsonObject.isNull("timestamp")) {
				// timestamp is read as a long; a non-numeric value throws and the whole result
				// becomes null.
				weChatBean.setTimestamp(jsonObject.getLong("timestamp"));
			}
			if (!jsonObject.isNull("sign")) {
				weChatBean.setSign(jsonObject.getString("sign"));
			}

			if (!jsonObject.isNull("prepayid")) {
				weChatBean.setPrepayid(jsonObject.getString("prepayid"));
			}

		} catch (JSONException e) {
			e.printStackTrace();

			return null;

		}

		return weChatBean;
	}

	/**
	 * The bean is created before parsing, so unparsable text returns an empty UserBean rather than
	 * null; this reads fewer fields than parseUserBean, with no share fields or balance.
	 */
	public UserBean parseUserProfile(String jsonProfile) {

		if (jsonProfile == null || TextUtils.isEmpty(jsonProfile)) {

			return null;

		}
		UserBean bean = null;
		try {
			bean = new UserBean();

			JSONObject jsonObject = new JSONObject(jsonProfile);

			if (!jsonObject.isNull("id")) {

				bean.setUserId(jsonObject.getLong("id"));
			}

			if (!jsonObject.isNull("job")) {

				bean.setJob(jsonObject.getString("job"));
			}

			if (!jsonObject.isNull("avatar")) {
				bean.setUserIcon(jsonObject.getString("avatar"));
			}
			if (!jsonObject.isNull("nickName")) {
				bean.setUserName(jsonObject.getString("nickName"));
			}

			if (!jsonObject.isNull("sex")) {
				bean.setSex(jsonObject.getString("sex"));
			}

			if (!jsonObject.isNull("birthday")) {
				bean.setBirthday(jsonObject.getString("birthday"));
			}

			if (!jsonObject.isNull("telephone")) {
				bean.setTelephone(jsonObject.getString("telephone"));
			}

		} catch (Exception e) {
			e.printStackTrace();

		}
		return bean;
	}

	/**
	 * The bean is created before parsing, so unparsable text returns an empty MessageBean. Unlike
	 * parseMessageBean, this reads status and type but not isRead, and reads id as an int.
	 */
	public MessageBean parseMessageDetail(String jsonMessage) {

		if (jsonMessage == null || TextUtils.isEmpty(jsonMessage)) {

			return null;

		}
		MessageBean bean = null;
		try {
			bean = new MessageBean();

			JSONObject jsonObject = new JSONObject(jsonMessage);

			if (!jsonObject.isNull("date")) {

				bean.setDate(jsonObject.getString("date"));
			}

			if (!jsonObject.isNull("description")) {

				bean.setDescription(jsonObject.getString("description"));
			}

			if (!jsonObject.isNull("id")) {

				bean.setId(jsonObject.getInt("id"));
			}
			if (!jsonObject.isNull("message")) {

				bean.setMessage(jsonObject.getString("message"));
			}

			if (!jsonObject.isNull("status")) {

				bean.setStatus(jsonObject.getInt("status"));
			}

			if (!jsonObject.isNull("style")) {

				bean.setStyle(jsonObject.getString("style"));
			}

			if (!jsonObject.isNull("title")) {

				bean.setTitle(jsonObject.getString("title"));
			}

			if (!jsonObject.isNull("type")) {

				bean.setType(jsonObject.getString("type"));
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		// Exceptions are printed and the bean is returned with the fields set before the failure.
		return bean;
	}
}
