/*
 * Sends user-account requests to an auth server and a mode-specific data server, and reports each
 * outcome to the caller through a ConnectionResponseListener. The requests cover password and
 * social login, token refresh, logout, registration, password reminders, profile read and update,
 * and avatar upload, each run as an AsyncTask on the shared thread pool. One shared instance holds
 * the auth URL, the data-server URL and the public key used to check access tokens.
 * setConfiguracionManager rewrites these for a mode and for develop or production servers, so it
 * should run before any mode-dependent request. Several flows chain tasks: login checks the token
 * and then fetches the profile, while registration and password reminders first get a token by
 * logging in with fixed client credentials.
 */
package com.dalnonix.apiweb.user;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import b.a.b.f.ConnectionResponseListener;

import com.dalnonix.fitness.R;

import com.dalnonix.apiweb.user.bean.DalnonixUser;
import com.dalnonix.apiweb.user.connections.ActualizarAvatarUsuarioTaskDalnonixApi;
import com.dalnonix.apiweb.user.connections.ActualizarUsuarioTaskDalnonixApi;
import com.dalnonix.apiweb.user.connections.LoginSocialTaskDalnonixApi;
import com.dalnonix.apiweb.user.connections.LoginTaskDalnonixApi;
import com.dalnonix.apiweb.user.connections.LogoutTaskDalnonixApi;
import com.dalnonix.apiweb.user.connections.PerfilUsuarioTaskDalnonixApi;
import com.dalnonix.apiweb.user.connections.RegistroUsuarioTaskDalnonixApi;
import com.dalnonix.apiweb.user.connections.ReloginTaskDalnonixApi;
import com.dalnonix.apiweb.user.connections.RememberPasswordTaskDalnonixApi;
import com.dalnonix.apiweb.user.util.DalnonixApiUserUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class ManagerApiWebUser {
	/**
	 * Single shared instance, created lazily by getInstance and never replaced afterwards.
	 */
	private static ManagerApiWebUser instancia=null;
	/**
	 * urlServerAuth prefixes login, relogin and logout paths; urlServerMode prefixes profile,
	 * registration, reminder and avatar paths; publicKey is handed to checkAccessToken.
	 */
	private String urlServerAuth, urlServerMode,publicKey;
	// 0: cycling, 1: fitness
	private int mode; 
	/**
	 * Loads the production auth URL and the cycling data URL, which matches the default mode of 0.
	 * A null context leaves all three fields null until setConfiguracionManager runs with a real
	 * context.
	 */
	private ManagerApiWebUser(Context context){
		if (context!=null){
			urlServerAuth=context.getString(R.string.urlServerAuth);
			urlServerMode=context.getString(R.string.urlServerCycling);
			
			publicKey=context.getString(R.string.server_public_key);
		}
	}
	/**
	 * Only the context passed on the first call builds the instance; contexts passed on later
	 * calls are ignored.
	 */
	public static ManagerApiWebUser getInstance(Context context){
		if (instancia==null)
		{
			instancia=new ManagerApiWebUser(context);
		}
		return instancia;
	}

	public String getUrlLoginSocial(Context context,String clientName, String redirectUrl, String rrss) {
		// The query requests an authorization code with the offline_access scope, to be sent to
		// redirectUrl. The three parameters are appended as given without URL encoding, so the
		// caller must pass values that are already URL-safe.
		return urlServerAuth+context.getResources().getString(R.string.path_auth) +"?response_type=code&login=true&scope=offline_access"
		+ "&client_id=" + clientName + "&redirect_uri=" + redirectUrl + "&kc_idp_hint=" + rrss;
	}

	public void requestLogin(final Context context,final String clientName, final String username, final String password,
			final ConnectionResponseListener<DalnonixUser> connectionResponseListener) {
		try {
			String login=urlServerAuth + context.getResources().getString(R.string.path_login);
			// Starts the password login. The caller receives no user from this step itself, only
			// the profile fetched afterwards, or an error.
			LoginTaskDalnonixApi loginTaskDalnonixApi = new LoginTaskDalnonixApi(clientName, username, password,login,
					new ConnectionResponseListener<DalnonixUser>() {

						@Override
						public void onResponseOk(DalnonixUser user) {
							// An empty result from checkAccessToken counts as a rejected token.
							// Unlike the social flow, the returned name is not copied into the
							// user here.
							if (!TextUtils.isEmpty(DalnonixApiUserUtil.checkAccessToken(
									user.getTokenAccess(),publicKey))) {
								// On success the same caller listener goes to the profile request,
								// so it receives the user returned by that request.
								requestProfileUser(context, user,
										connectionResponseListener);
							} else {
								// Calls this anonymous listener's own onResponseError, so a token
								// rejection reaches the caller with code -2, the same way a server
								// error does.
								onResponseError(
										"Username empty for validate token",
										-2);
							}
						}

						@Override
						public void onResponseError(
								String error, int responseCode) {
							if (connectionResponseListener != null) {
								connectionResponseListener.onResponseError(
										error, responseCode);
							}
						}
					});
			// The task runs on the shared pool, so several requests can be in flight at once. The
			// result arrives only through the listeners.
			loginTaskDalnonixApi.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object) null);

		} catch (Exception e) {
			e.printStackTrace();
			// -1 marks a failure while building or starting the task, for example an unresolvable
			// resource or a null context. No error text is given.
			if (connectionResponseListener != null) {
				connectionResponseListener.onResponseError(
						null, -1);
			}
		}
	}
	
	public void requestLoginSocial(final Context context,final String clientName, final String url,
			final String code,
			final ConnectionResponseListener<com.dalnonix.apiweb.user.bean.DalnonixUser> connectionResponseListener) {
		try {
			String login=urlServerAuth + context.getResources().getString(R.string.path_login);
			// Exchanges the authorization code for tokens, using the same login endpoint as
			// password login, with url passed along as the redirect address.
			LoginSocialTaskDalnonixApi loginSocialTaskDalnonixApi = new LoginSocialTaskDalnonixApi(code, login
				, url, clientName,
					new ConnectionResponseListener<DalnonixUser>() {

						@Override
						public void onResponseOk(DalnonixUser user) {
							// Here the non-empty name from token validation becomes the username,
							// because the profile URL is built from user.getUsername().
							String name=DalnonixApiUserUtil.checkAccessToken(
									user.getTokenAccess(),publicKey);
							if (!TextUtils.isEmpty(name)) {
								user.setUsername(name);
								requestProfileUser(context, user,
										connectionResponseListener);
							} else {
								onResponseError(
										"Username empty for validate token",
										-2);
							}
						}

						@Override
						public void onResponseError(
								String error, int responseCode) {
							if (connectionResponseListener != null) {
								connectionResponseListener.onResponseError(
										error, responseCode);
							}
						}
					});
			loginSocialTaskDalnonixApi.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object) null);

		} catch (Exception e) {
			e.printStackTrace();
			if (connectionResponseListener != null) {
				connectionResponseListener.onResponseError(
					null, -1);
			}
		}
	}


	public void requestLogout(final Context context,final String clientName, final String token_access, final String session_STate,
			final ConnectionResponseListener<String> connectionResponseListener) {
		try {
			String logout=urlServerAuth + context.getResources().getString(R.string.path_logout);
			// Both outcomes pass straight to the caller unchanged. A null caller listener simply
			// discards them.
			LogoutTaskDalnonixApi logoutTaskDalnonixApi = new LogoutTaskDalnonixApi(token_access, session_STate, clientName,logout,
					new ConnectionResponseListener<String>() {

						@Override
						public void onResponseError(String error, int idResponse) {
							if (connectionResponseListener != null) {
								connectionResponseListener.onResponseError(error, idResponse);
							}
						}

						@Override
						public void onResponseOk(String response) {
							if (connectionResponseListener != null) {
								connectionResponseListener.onResponseOk(response);
							}
						}
					});
			logoutTaskDalnonixApi.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object) null);

		} catch (Exception e) {
			e.printStackTrace();
			if (connectionResponseListener != null) {
				connectionResponseListener.onResponseError(null, -1);
			}
		}

	}


	/**
	 * Answers the started task (null when it could not start), whose result a caller off the main thread
	 * can wait for.
	 */
	public PerfilUsuarioTaskDalnonixApi requestProfileUser(Context context,DalnonixUser user,
			final ConnectionResponseListener<com.dalnonix.apiweb.user.bean.DalnonixUser> connectionResponseListener) {
		try {
            String usern="";
            try {
                usern= URLEncoder.encode(user.getUsername(),"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String profile=urlServerMode;
                  // The resource string is a format pattern that receives the encoded username. A
                  // mode other than 0 or 1 leaves profile as the bare data-server URL.
                  switch (mode){
                      case 0:
                          profile+=context.getResources().getString(R.string.path_cycling_profile_user,usern);
                          break;
                      case 1:
                          profile+=context.getResources().getString(R.string.path_fitness_profile_user,usern);
                          break;
                  }
			// mode is passed to the task as well as the URL.
			PerfilUsuarioTaskDalnonixApi perfilUsuarioTaskDalnonixApi = new PerfilUsuarioTaskDalnonixApi(mode,user,profile,
					connectionResponseListener);
			perfilUsuarioTaskDalnonixApi.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object) null);
			// The task is returned only after it has started. The listener still receives the
			// outcome independently of this return value.
			return perfilUsuarioTaskDalnonixApi;

		} catch (Exception e) {
			e.printStackTrace();
			if (connectionResponseListener != null) {
				connectionResponseListener.onResponseError(null, -1);
			}
		}
		return null;

	}
	/*Registro*/
	
	public void requestRegister(final Context context,final DalnonixUser dalnonixUser,final String password,
			final ConnectionResponseListener<com.dalnonix.apiweb.user.bean.DalnonixUser> connectionResponseListener) {
		try {
			String login=urlServerAuth + context.getResources().getString(R.string.path_login);
			// Step one of registration: obtains a client token using the fixed credentials below
			// rather than the new user's, so the create-user call can be authorized.
			LoginTaskDalnonixApi loginTaskDalnonixApi = new LoginTaskDalnonixApi(dalnonixUser.getClientId(),"<client-user>",
					"<client-password>",login,
					new ConnectionResponseListener<DalnonixUser>() {
						
						@Override
						public void onResponseOk(DalnonixUser user) {
							String registro=urlServerMode;
							  // The URL is built inside the callback from the current mode and
							  // urlServerMode. A setConfiguracionManager call made while the login
							  // is pending therefore affects where the account is created.
							  switch (mode){
				                  case 0:
				                	  registro+= context.getResources().getString(R.string.path_cycling_create_user);
				                      break;
				                  case 1:
				                	  registro+=context.getResources().getString(R.string.path_fitness_create_user);
				                      break;
				              }
							
							JSONObject jsonDalnonixUser=new JSONObject();
							// A failure while filling the JSON is only logged, so whatever fields
							// were set before it are still sent.
							try {
								jsonDalnonixUser.put("firstName", dalnonixUser.getFirstName());
								jsonDalnonixUser.put("surname", dalnonixUser.getSurname());
								jsonDalnonixUser.put("username", dalnonixUser.getUsername());
								jsonDalnonixUser.put("risksAccepted", dalnonixUser.isRisksAccepted());
								jsonDalnonixUser.put("password", password);
								switch (mode){
					                  case 0:
					                	  // userOrigin records which mode created the account:
					                	  // MOBILE for mode 0, FITNESS_HOME for mode 1. Other
					                	  // modes omit the field.
					                	  jsonDalnonixUser.put("userOrigin", "MOBILE");
					                      break;
					                  case 1:
					                	  jsonDalnonixUser.put("userOrigin", "FITNESS_HOME");
					                      break;
					              }
							} catch (Exception e) {
								e.printStackTrace();
							}
							
							
							// Step two: posts the new account, authorized with the client token
							// from step one.
							RegistroUsuarioTaskDalnonixApi registroTaskDalnonixApi = new RegistroUsuarioTaskDalnonixApi(mode,jsonDalnonixUser,user.getTokenAccess(),registro,
									new ConnectionResponseListener<DalnonixUser>() {
										
										@Override
										public void onResponseOk(DalnonixUser user2) {
											// Step three: logs in as the new user with the
											// password just registered. This goes through
											// requestLogin, so the token is checked and the
											// profile fetched, and user3 is that fetched profile.
											requestLogin(context, dalnonixUser.getClientId(), dalnonixUser.getUsername(), password, new ConnectionResponseListener<DalnonixUser>() {
												
												@Override
												public void onResponseOk(DalnonixUser user3) {

													// Merges the session from user3 into the account
													// returned by registration. The clientId comes from
													// the caller's input, since neither server response
													// is relied on for it.
													user2.setClientId(dalnonixUser.getClientId());
													user2.setTokenRefresh(user3.getTokenRefresh());
													user2.setTokenAccess(user3.getTokenAccess());
													user2.setTokenType(user3.getTokenType());
													user2.setTokenId(user3.getTokenId());
													user2.setSessionState(user3.getSessionState());
													// Registration is reported as not ended here,
													// leaving the rest of the sign-up to whoever
													// receives user2.
													user2.setRegisterEnded(false);
													if (connectionResponseListener != null) {
														connectionResponseListener.onResponseOk(user2);
													}
												}
												
												@Override
												public void onResponseError(String error,
														int responseCode) {
													if (connectionResponseListener != null) {
														connectionResponseListener.onResponseError(error, responseCode);
													}
												}
											});
											
											
											
											
										}
										
										@Override
										public void onResponseError(String error, int responseCode) {
											// An error at any of the three steps reaches the
											// caller only once, from the step that failed, and
											// later steps do not run.
											if (connectionResponseListener != null) {
												connectionResponseListener.onResponseError(error, responseCode);
											}
											
										}
									});
							registroTaskDalnonixApi.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object) null);
						}
						
						@Override
						public void onResponseError(String error, int responseCode) {
							if (connectionResponseListener != null) {
								connectionResponseListener.onResponseError(error, responseCode);
							}
							
						}
					});
			loginTaskDalnonixApi.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object) null);


		} catch (Exception e) {
			e.printStackTrace();
			if (connectionResponseListener != null) {
				connectionResponseListener.onResponseError(null, -1);
			}
		}
	}
	

	/*Reloguin*/
	
	public void requestRelogin(final Context context,final String clientName, final String refreshToken,
			final ConnectionResponseListener<DalnonixUser> connectionResponseListener) {
		try {
			String relogin=urlServerAuth + context.getResources().getString(R.string.path_relogin);
			// Exchanges the refresh token for new tokens. The response is handed back as is, with
			// no profile fetch.
			ReloginTaskDalnonixApi reloginTaskDalnonixApi = new ReloginTaskDalnonixApi(clientName,refreshToken, relogin,
					new ConnectionResponseListener<com.dalnonix.apiweb.user.bean.DalnonixUser>() {
						
						@Override
						public void onResponseError(String error, int responseCode) {
							if (connectionResponseListener != null) {
								connectionResponseListener.onResponseError(error, responseCode);
							}
							
						}
						
						@Override
						public void onResponseOk(DalnonixUser response) {
							
							// The same token check as login. An empty result turns a successful
							// exchange into error -2.
							if (!TextUtils.isEmpty(DalnonixApiUserUtil.checkAccessToken(
									response.getTokenAccess(),publicKey))) {
								
								if (connectionResponseListener != null) {
									connectionResponseListener.onResponseOk(response);
								}
							} else {
								onResponseError(
										"Username empty for validate token",
										-2);
							}
						}
					});
			reloginTaskDalnonixApi.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object) null);

		} catch (Exception e) {
			e.printStackTrace();
			if (connectionResponseListener != null) {
				connectionResponseListener.onResponseError(null, -1);
			}
		}
	}
	
	/*recordar pass*/
	
	public void requestRememberPassword(final Context context,final String clientId,final String mailRemember,final ConnectionResponseListener<String> connectionResponseListener){
		try {
			
			final String login=urlServerAuth + context.getResources().getString(R.string.path_login);
			// Like registration, the reminder first gets a client token with the fixed credentials
			// and never uses the user's own login.
			LoginTaskDalnonixApi loginTaskDalnonixApi = new LoginTaskDalnonixApi(clientId,"<client-user>",
					"<client-password>",login,
					new ConnectionResponseListener<DalnonixUser>() {
						
						@Override
						public void onResponseOk(DalnonixUser user) {
							String profile=urlServerMode;
							String mail="";
							try {
                                // An empty or null address leaves mail as "", so the reminder path
                                // is formatted with an empty segment and the request is still
                                // sent.
                                if (!TextUtils.isEmpty(mailRemember)) {
                                    mail=URLEncoder.encode(mailRemember,"utf-8");
                                }
								
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							  switch (mode){
				                  case 0:
				                	  profile+=context.getResources().getString(R.string.path_cycling_remember_password,mail);
				                      break;
				                  case 1:
				                	  profile+=context.getResources().getString(R.string.path_fitness_remember_password,mail);
				                      break;
				              }
							
								// The caller's listener goes straight to the reminder task, so its
								// success value is whatever that task reports.
								RememberPasswordTaskDalnonixApi rememberPasswordTaskDalnonixApi = new RememberPasswordTaskDalnonixApi(user.getTokenAccess(),
												profile, 
												connectionResponseListener);
                                rememberPasswordTaskDalnonixApi.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object) null);
						}
						
						@Override
						public void onResponseError(String error, int responseCode) {
							if (connectionResponseListener != null) {
								connectionResponseListener.onResponseError(error, responseCode);
							}
							
						}
					});
			loginTaskDalnonixApi.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object) null);

		} catch (Exception e) {
			e.printStackTrace();
			if (connectionResponseListener != null) {
				connectionResponseListener.onResponseError(null, -1);
			}
		}
	}
	
	public void requestSendProfileData(Context context,DalnonixUser user,
			final ConnectionResponseListener<DalnonixUser> connectionResponseListener) {
		try {
			// Builds the update URL the same way as requestProfileUser: the encoded username is
			// inserted into a mode-specific path, and any other mode leaves the bare server URL.
			String usern="";
            try {
                usern= URLEncoder.encode(user.getUsername(),"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String profile=urlServerMode;
            switch (mode){
                case 0:
                	profile+=context.getResources().getString(R.string.path_cycling_update_user,usern);
                    break;
                case 1:
                	profile+=context.getResources().getString(R.string.path_fitness_update_user,usern);
                    break;
            }
			// The user object is passed whole. The task takes the token and the fields it sends
			// from that object.
			ActualizarUsuarioTaskDalnonixApi actualizarUsuarioTaskDalnonixApi = new ActualizarUsuarioTaskDalnonixApi(mode, user, profile,
					 connectionResponseListener);
			actualizarUsuarioTaskDalnonixApi.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object) null);

		} catch (Exception e) {
			e.printStackTrace();
			if (connectionResponseListener != null) {
				connectionResponseListener.onResponseError(null, -1);
			}
		}
		
	}


	public void requestUploadAvatarUser(Context context, DalnonixUser dalnonixUser,byte[]image,
			final ConnectionResponseListener<String> connectionResponseListener) {
		try {
			String usern="";
			try {
				// dalnonixUser must be non-null. A null user, or a null username, throws inside
				// the outer try and is reported as error -1.
				usern = URLEncoder.encode(dalnonixUser.getUsername(), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String profile=urlServerMode;
			switch (mode){
				case 0:
					profile+=context.getResources().getString(R.string.path_cycling_avatar_user,usern);
					break;
				case 1:
					profile+=context.getResources().getString(R.string.path_fitness_avatar_user,usern);
					break;
			}
			// The image bytes and the access token of dalnonixUser go directly to the upload task,
			// and the caller's listener receives its String result.
			ActualizarAvatarUsuarioTaskDalnonixApi actualizarAvatarTaskDalnonixApi = new ActualizarAvatarUsuarioTaskDalnonixApi(profile,dalnonixUser.getTokenAccess(),image,
					connectionResponseListener);
			actualizarAvatarTaskDalnonixApi.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		} catch (Exception e) {
			e.printStackTrace();
			if (connectionResponseListener != null) {
				connectionResponseListener.onResponseError(null, -1);
			}
		}

	}

	/**
	 * With a null context nothing changes, not even mode, so requests keep the earlier URLs and
	 * mode.
	 */
	public void setConfiguracionManager(Context context, int appMode, boolean modeBeta) {
		if (context != null) {
			this.mode = appMode;
			// modeBeta picks the develop URLs, while the public key is the same resource in both
			// branches.
			if (modeBeta) {
				urlServerAuth = context.getString(R.string.urlServerAuth_develop);
				publicKey=context.getString(R.string.server_public_key);
				// For a mode other than 0 or 1, mode is still stored but urlServerMode keeps its
				// previous value.
				switch (mode) {
					case 0:
						urlServerMode = context.getString(R.string.urlServerCycling_develop);
						break;
					case 1:
						urlServerMode = context.getString(R.string.urlServerFitness_develop);
						break;
				}
			}else{
				urlServerAuth = context.getString(R.string.urlServerAuth);
				publicKey=context.getString(R.string.server_public_key);
				switch (mode) {
					case 0:
						urlServerMode = context.getString(R.string.urlServerCycling);
						break;
					case 1:
						urlServerMode = context.getString(R.string.urlServerFitness);
						break;
				}
			}
		}
	}
}
