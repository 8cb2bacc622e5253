/*
 * Uploads recorded runs and their track points to the server in one form-encoded POST. When the
 * server reports success, local records are marked as uploaded through DorroVelDao. Each run adds
 * its own copy of the run fields, using the same names again. All track points go together in one
 * sportDetails field that holds JSON shaped as {"data":[...]}.
 */
package com.dorrovel.applocation;

import android.content.Context;

import com.dorrovel.bean.SportBean;
import com.dorrovel.bean.SportDetailBean;
import com.dorrovel.db.DorroVelDao;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：上传历史记录<br/>
 */
public class HttpJson
{

	/**
	 * Created from the Context in the constructor; used only after a successful upload.
	 */
	private DorroVelDao dao = null;

	/**
	 * 功能 初始化数据库访问对象 <br/>
	 * 
	 * @param context
	 */
	public HttpJson(Context context)
	{
		dao = new DorroVelDao(context);
	}

	/**
	 * 功能 上传运动记录及运动详细信息，返回服务器的detail信息<br/>
	 * 
	 * @param path
	 * @param details
	 * @param sports
	 */
	public String SendSportDetail(String path, List<SportDetailBean> details, List<SportBean> sports)
	{
		// Stays empty when the status is not 200 or any step throws. On a 200 reply it holds the
		// server's detail text, whether success was true or false.
		String detail = "";
		try
		{
			// 1.打开一个HttpClient客户端
			HttpClient httpClient = new DefaultHttpClient();
			// 2.打开post请求
			HttpPost httpPost = new HttpPost(path);

			// 3.添加请求数据

			List<NameValuePair> parameters = new ArrayList<NameValuePair>();

			// Each run adds the same nine names, so two runs put each name in the body twice, in
			// run order. The track points are not grouped by run.
			for (int i = 0; i < sports.size(); i++)
			{
				parameters.add(new BasicNameValuePair("sportBeginTime", sports.get(i).getBeginTime()));
				parameters.add(new BasicNameValuePair("sportEndTime", sports.get(i).getEndTime()));
				parameters.add(new BasicNameValuePair("total", sports.get(i).getTotal() + ""));
				parameters.add(new BasicNameValuePair("speed", sports.get(i).getSpeed() + ""));
				parameters.add(new BasicNameValuePair("pace", sports.get(i).getPace() + ""));
				parameters.add(new BasicNameValuePair("calorie", sports.get(i).getCalorie() + ""));
				parameters.add(new BasicNameValuePair("userId", sports.get(i).getUserId()));
				parameters.add(new BasicNameValuePair("sportTypeId", sports.get(i).getSportTypeId()));
				parameters.add(new BasicNameValuePair("activityId", sports.get(i).getActivityId()));
			}

			// 将JsonArray添加到parameters里
			JSONArray array = new JSONArray();

			for (int i = 0; i < details.size(); i++)
			{
				JSONObject json = new JSONObject();
				json.put("sportDetailLongitude", details.get(i).getLongitude());
				json.put("sportDetailLatitude", details.get(i).getLatitude());
				json.put("sportTime", details.get(i).getSportTime());
				array.put(json);
			}

			JSONObject sportDetails = new JSONObject();
			sportDetails.put("data", array);
			// For example, two points give sportDetails={"data":[{...},{...}]}, each entry with
			// sportDetailLongitude, sportDetailLatitude and sportTime.
			parameters.add(new BasicNameValuePair("sportDetails", sportDetails.toString()));

			// UTF-8 keeps non-ASCII values intact in the form body.
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters, "UTF-8");
			httpPost.setEntity(entity);
			// 发送数据。得到返回的response
			HttpResponse response = httpClient.execute(httpPost);
			// response中包含状态码和服务器返回数据
			int code = response.getStatusLine().getStatusCode();
			// 如果正确返回状态码为200，对返回数据进行解析
			if (code == 200)
			{
				BufferedReader br = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				// Only the first line of the reply is parsed.
				String strData = br.readLine();
				br.close();
				httpClient.getConnectionManager().shutdown();
				JSONObject json = new JSONObject(strData);
				// A missing detail key throws here, before the upload flag is touched, and the
				// method then returns an empty string.
				String message = json.getString("detail");
				// 上传成功后，更新本地数据库中的上传状态
				if (json.getBoolean("success"))
					dao.upSport_isUpload();
				detail = message;
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return detail;
	}
}
