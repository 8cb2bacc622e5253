/*
 * Uploads an image file as a user's avatar in a multipart POST with userId and file parts. It
 * returns the detail string the server sends back, but only when the reply's success field reads
 * "true".
 */
package com.dorrovel.applocation;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * 描述：上传头像地址 <br/>
 */
public class HttpJsonPutPotal
{
	public static String httpLoadPotal(String userId, String loadPath,String imagePath)
    {

		// Stays empty on a non-200 reply, on a success value other than "true", or on any
		// exception, so an empty return means no new avatar path was given.
		String path = "";
        try
        {

            //2.给一个上传路径建立HttpPost请求
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(loadPath);

            //3.添加上传文件参数
            MultipartEntity mulentity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            //4.添加用户的id
            mulentity.addPart("userId",new StringBody(userId));
            // The file is read from imagePath as the request is sent. A file that cannot be read
            // fails the request, and the catch turns that into an empty result.
            mulentity.addPart("file",new FileBody(new File(imagePath)));
            httpPost.setEntity(mulentity);

            //5.调用httpclient吧HttpPost请求发出
            HttpResponse httpResponse = httpClient.execute(httpPost);
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            {
                //发送成功
                InputStream is = httpResponse.getEntity().getContent();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String str = br.readLine();
                System.out.println(str);
                JSONObject jsonObject = new JSONObject(str);
                String image = jsonObject.getString("detail");
                // Read with getString, so a JSON boolean true arrives as the text "true" and
                // passes the comparison below.
                String isRight = jsonObject.getString("success");
                if("true".equals(isRight)){
                	path = image;
                }
                //关闭资源
                is.close();
                br.close();
            }
            else
            {
                //发送失败
            	System.out.println("上传失败");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return path;
    }
}
