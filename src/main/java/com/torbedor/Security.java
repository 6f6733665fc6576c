/*
 * Activity that stays open until the stored password is entered and reports the outcome to its
 * caller through the result code. A match sets RESULT_OK and finishes. Back sets RESULT_CANCELED
 * and finishes. A wrong password keeps the screen open and shows a toast.
 */
package com.torbedor;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.teldelin.launcherfree.R;
import com.torbedor.Database.Database;

public class Security extends Activity implements OnClickListener
{
	ImageView btn;
	Button btn1;
	EditText e1;
	Database obj;
	Cursor c;
	boolean flag = true;
	static int requestcode;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_security);
		
				btn = (ImageView) findViewById(R.id.s_login);
				e1 = (EditText) findViewById(R.id.s_ed1);
				e1.setTransformationMethod(PasswordTransformationMethod.getInstance());
				e1.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				e1.setTransformationMethod(PasswordTransformationMethod.getInstance());

				btn.setOnClickListener(this);
			}

			public void onClick(View v)

			{
				// The length check comes first, so an empty field shows an error without opening
				// the database.
				if (e1.getText().length() != 0) 
				{
					obj = new Database(getApplicationContext());
					try 
					{
						obj = obj.open();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}

					switch (v.getId()) 
					{
					case R.id.s_login:
						c = obj.getdata();
						// Only column 1 of the first getdata row is compared, the same value Login
						// checks.
						c.moveToFirst();
						String str = c.getString(1);
						c.close();

						if (e1.getText().toString().equals(str)) {

							e1.getText().clear();
							setResult(RESULT_OK);
							finish();

						} else 
						{
							Toast.makeText(getApplicationContext(),
									"Enter correct Password", Toast.LENGTH_LONG)
									.show();
						}
						obj.close();
						break;

					}
				} 
				else 
				{
					e1.setError("Enter Your Password");

				}

			}

			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) 
			{
				if (keyCode == KeyEvent.KEYCODE_BACK) 
				{
					setResult(RESULT_CANCELED);
					finish();
					// Every key returns flag, which starts true and is not changed here. All key
					// events are reported as handled, and super.onKeyDown is never reached.
					return flag;

				} 
				else 
				{
					return flag;
				}

			}
		}
